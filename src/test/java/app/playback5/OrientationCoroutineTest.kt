/*
 * Runs OrientationCoroutine against a Robolectric activity, once per layout mode, and reads back
 * the two things it writes: the shared landscape flag and the activity's requested orientation.
 * The flag and the activity carry over from the first call to the second, so the portrait step
 * starts with the flag already true.
 */
package app.playback5

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import viewstate.LayoutMode

/** The player's orientation lock: small-screen landscape sets the landscape flag; back in portrait the activity is asked for portrait and the flag cleared. */
@RunWith(RobolectricTestRunner::class)
class OrientationCoroutineTest {
    @After fun stop() { stopKoin() }

    /**
     * OrientationCoroutine is cast to a suspend block with a CoroutineScope receiver and invoked
     * inside runBlocking, so it has finished before the asserts read any state.
     */
    @Suppress("UNCHECKED_CAST")
    private fun run(mode: LayoutMode, flag: MutableStateFlow<Boolean>, activity: Activity) = runBlocking {
        (OrientationCoroutine(mutableStateOf(mode), flag, activity, null) as suspend CoroutineScope.() -> Unit).invoke(this)
    }

    @Test
    fun landscapeSetsTheFlagAndPortraitLocksPortrait() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val flag = MutableStateFlow(false)

        run(LayoutMode.SMALL_SCREEN_LANDSCAPE, flag, activity)
        assertEquals(true, flag.value)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)

        run(LayoutMode.PORTRAIT, flag, activity)
        assertEquals(false, flag.value)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
    }
}
