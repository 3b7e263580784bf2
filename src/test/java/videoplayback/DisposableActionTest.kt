/*
 * These tests check two ways DisposableAction is built against one Robolectric activity. One is
 * built with a kind number and a VideoScreenHost. Its dispose fails until Koin is started, then
 * clears FLAG_SECURE from the window. The other is built with an orientation lock; disposing it
 * unlocks the lock and resets the activity's requested orientation.
 */
package videoplayback

import android.content.pm.ActivityInfo
import android.view.WindowManager
import androidx.activity.ComponentActivity
import app.effects.DisposableAction
import host.VideoScreenHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import orientation.OrientationLockImpl

/** The video screen's clean-up: its window and orientation given back (the PiP receiver and mode listener releases are in EffectLambdaPipTest). */
@RunWith(RobolectricTestRunner::class)
class DisposableActionTest {
    /**
     * The first test starts Koin, so each test stops it to leave no context behind.
     */
    @After fun stop() { stopKoin() }

    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @Test
    fun leavingTheVideoScreenNeedsKoinThenClearsTheSecureFlag() {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        val action = DisposableAction(3, VideoScreenHost(activity), activity)
        // Makes sure no Koin context exists, so dispose hits the IllegalStateException Koin throws
        // when it has not been started.
        stopKoin()
        assertThrows(IllegalStateException::class.java) { action.dispose() }

        // An empty Koin context is enough for dispose to get past that check.
        startKoin { }
        action.dispose()

        // Masking the flags with FLAG_SECURE gives 0 only if the flag was removed.
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)
    }

    @Test
    fun theOrientationLockIsReleased() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        val lock = OrientationLockImpl(locked = true)

        // Disposing must set locked to false and put the requested orientation back from landscape
        // to unspecified.
        DisposableAction(lock, activity).dispose()

        assertFalse(lock.locked)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)
    }
}
