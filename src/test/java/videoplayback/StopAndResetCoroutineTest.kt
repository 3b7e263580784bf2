/*
 * Runs StopAndResetCoroutine as a coroutine body against a BooleanStateGate and a LayoutState,
 * then checks what it leaves behind. The activity's insets controller goes into
 * ImmersiveModeHolder, a static holder, which is why teardown nulls it. A large-screen landscape
 * run clears the gate flag and sets the large-screen layout. A second run with no controller and
 * largeScreen false moves the layout back to portrait.
 */
package videoplayback

import android.app.Activity
import androidx.core.view.WindowCompat
import app.playback5.StopAndResetCoroutine
import app.state3.BooleanStateGate
import immersive.ImmersiveModeHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import viewstate.LayoutMode
import viewstate.LayoutState

/** A large-screen change shows the bars again, resets the controls gate and lays the player out for the new screen. */
@RunWith(RobolectricTestRunner::class)
class StopAndResetCoroutineTest {
    @After fun stop() {
        // The holder is static, so a controller left here would carry over into later tests.
        ImmersiveModeHolder.insetsController = null
        stopKoin()
    }

    @Suppress("UNCHECKED_CAST")
    private fun run(gate: BooleanStateGate, layout: LayoutState, largeScreen: Boolean) = runBlocking {
        // The coroutine object is cast to a suspending CoroutineScope lambda so launch can run it;
        // join waits for it to finish before the asserts read the state.
        launch(block = StopAndResetCoroutine(gate, layout, largeScreen, null) as suspend CoroutineScope.() -> Unit).join()
    }

    @Test
    fun aLargeLandscapeScreenGetsTheLargeScreenLayoutAndASmallOneGoesBackToPortrait() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ImmersiveModeHolder.insetsController = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        // The gate starts true so that the run's reset to false can be seen.
        val gate = BooleanStateGate().apply { flag.value = true }
        val layout = LayoutState(35).apply { landscapeFlow.value = true }

        run(gate, layout, true)
        assertFalse(gate.flag.value as Boolean)
        assertEquals(LayoutMode.LARGE_SCREEN_LANDSCAPE, layout.orientationFlow.value)

        // Without a controller the bars are left alone; the layout still follows.
        ImmersiveModeHolder.insetsController = null
        run(gate, layout, false)
        assertEquals(LayoutMode.PORTRAIT, layout.orientationFlow.value)
    }
}
