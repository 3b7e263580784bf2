package app.playback5

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import viewstate.LayoutMode
import viewstate.LayoutState

/** Turning to landscape on a large screen switches the player to the large-screen landscape layout; turning back gives portrait. */
class ToggleFlagCoroutineTest {
    @Suppress("UNCHECKED_CAST")
    private fun toggle(state: LayoutState, landscape: Boolean) = runBlocking {
        (ToggleFlagCoroutine(state, landscape, null) as suspend CoroutineScope.() -> Unit).invoke(this)
    }

    @Test
    fun landscapeOnALargeScreenAppliesTheLargeLayout() {
        val state = LayoutState(35)
        state.largeScreenFlow.value = true
        toggle(state, true)
        assertEquals(LayoutMode.LARGE_SCREEN_LANDSCAPE, state.orientationFlow.value)
        toggle(state, false)
        assertEquals(LayoutMode.PORTRAIT, state.orientationFlow.value)
    }
}
