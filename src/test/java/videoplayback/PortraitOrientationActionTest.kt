/*
 * Invokes PortraitOrientationAction with a LayoutState, a flag flow, a Boolean and the current
 * LayoutMode held in Compose state. A call sets streamFlow and the flag to false, and only some
 * modes request portrait on the activity.
 */
package videoplayback

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.compose.runtime.mutableStateOf
import app.playback5.PortraitOrientationAction
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import viewstate.LayoutState
import viewstate.LayoutMode

/** Leaving the player deactivates its stream, clears the flag and turns back to portrait where the mode asks for it. */
@RunWith(RobolectricTestRunner::class)
class PortraitOrientationActionTest {
    @After fun stop() { stopKoin() }

    @Test
    fun aSmallScreenLandscapeModeTurnsToPortraitButAFullScreenStreamDoesNotWhenAlreadyFullScreen() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Starting from LANDSCAPE makes it visible when the first call leaves the orientation
        // alone.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        val layout = LayoutState(35).apply { streamFlow.value = true }
        val flag = MutableStateFlow(true)

        // The Boolean argument is true in both calls, so the outcome differs only by mode:
        // FULL_SCREEN_STREAM keeps landscape.
        PortraitOrientationAction(layout, flag, true, mutableStateOf(LayoutMode.FULL_SCREEN_STREAM), activity).invoke()
        assertFalse(layout.streamFlow.value as Boolean)
        assertFalse(flag.value)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)

        // Reuses the layout and flag the first call already cleared; SMALL_SCREEN_LANDSCAPE
        // requests portrait.
        PortraitOrientationAction(layout, flag, true, mutableStateOf(LayoutMode.SMALL_SCREEN_LANDSCAPE), activity).invoke()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
    }
}
