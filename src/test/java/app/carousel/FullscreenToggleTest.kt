/*
 * Drives CarouselRowFunction, built from a PlayerFullscreenState, a FullscreenController, a flag
 * and the activity, by invoking it with the wanted fullscreen value. The listener records each
 * callback as a string in events. Each test builds its own state and controller, while events and
 * the activity are fresh for each test because JUnit creates a new instance per test.
 */
package app.carousel

import android.content.pm.ActivityInfo
import androidx.activity.ComponentActivity
import fullscreen.FullscreenController
import fullscreen.FullscreenListener
import fullscreen.FullscreenSettings
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import player.PlaybackItem
import player.PlayerFullscreenState

/** The carousel player's fullscreen toggle: entering tells the listener the item and setting; leaving may force portrait. */
@RunWith(RobolectricTestRunner::class)
class FullscreenToggleTest {
    @After fun stop() { stopKoin() }

    private val events = mutableListOf<String>()
    private val listener = object : FullscreenListener {
        override fun onEnterFullscreen(item: PlaybackItem?, isEnabled: Boolean) { events += "enter $isEnabled" }
        override fun onExitFullscreen() { events += "exit" }
    }
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @Test fun enteringFullscreenUpdatesTheStateAndTellsTheListener() {
        val state = PlayerFullscreenState()
        // The settings flow holds true, and entering reports that value as isEnabled, giving
        // "enter true".
        val controller = FullscreenController(FullscreenSettings(MutableStateFlow(true)), listener)
        CarouselRowFunction(state, controller, false, activity).invoke(true)
        assertTrue(state.isFullscreen.value)
        assertEquals(listOf("enter true"), events)
    }

    @Test fun leavingFullscreenForcesPortraitOnlyWhenNotEnabled() {
        val state = PlayerFullscreenState(isFullscreen = true)
        val controller = FullscreenController(FullscreenSettings(MutableStateFlow(false)), listener)
        // Orientation is reset to UNSPECIFIED so that a change to PORTRAIT can only come from the
        // later call.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        // With the third argument true, leaving fullscreen keeps the orientation even though the
        // settings flow is false; the call with false below forces portrait.
        CarouselRowFunction(state, controller, true, activity).invoke(false)
        assertFalse(state.isFullscreen.value)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)

        CarouselRowFunction(state, controller, false, activity).invoke(false)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        // Both calls reach the listener's exit regardless of the flag, so each exit is heard once.
        assertEquals(listOf("exit", "exit"), events)
    }
}
