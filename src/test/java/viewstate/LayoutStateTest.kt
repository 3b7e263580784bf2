/*
 * Walks LayoutState through its inputs and checks the LayoutMode each combination picks.
 * updateStreamState sets the mode straight away, while landscape, large-screen and clip changes
 * take effect only when applyLayout runs.
 */
package viewstate

import org.junit.Assert.assertEquals
import org.junit.Test

/** Player layout state: clip, stream, large screen and landscape give the layout mode (J54). */
class LayoutStateTest {
    @Test
    fun streamThenLargeLandscapeThenClipPickTheLayout() {
        val state = LayoutState(28)
        // A full-screen stream also switches the controls flow to false.
        state.updateStreamState(true, true)
        assertEquals(LayoutMode.FULL_SCREEN_STREAM, state.orientationFlow.value)
        assertEquals(false, state.controlsFlow.value)

        state.updateStreamState(false, true)
        state.landscapeFlow.value = true
        state.largeScreenFlow.value = true
        state.applyLayout()
        assertEquals(LayoutMode.LARGE_SCREEN_LANDSCAPE, state.orientationFlow.value)

        // The clip flag takes priority over the large-screen landscape still set.
        state.clipFlow.value = true
        state.applyLayout()
        assertEquals(LayoutMode.FULL_SCREEN_CLIP, state.orientationFlow.value)
    }
}
