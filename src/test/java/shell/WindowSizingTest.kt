/*
 * Reads five WindowSizing values inside a composition under Robolectric qualifier configurations.
 * It compares them, in a fixed order, with the values expected for a medium portrait window and a
 * wide landscape window.
 */
package shell

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import app.theme2.WindowSizing
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config

/** Sizes taken from the window's width and orientation inside composition. */
@RunWith(RobolectricTestRunner::class)
class WindowSizingTest {
    @After fun stop() { stopKoin() }

    /**
     * Returns gridColumns, horizontalPadding, isCompactWidth, isLandscape and navigationWidth in
     * that order, and the expected lists below follow the same order.
     */
    private fun measure(): List<Any> {
        var values = emptyList<Any>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            values = listOf(
                WindowSizing.gridColumns(currentComposer),
                WindowSizing.horizontalPadding(currentComposer),
                WindowSizing.isCompactWidth(currentComposer),
                WindowSizing.isLandscape(currentComposer),
                WindowSizing.navigationWidth(currentComposer),
            )
        }
        // Idling lets composition run. Without it, values would still be the empty list.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        return values
    }

    /**
     * At 700dp the width still counts as compact, and the navigation width equals the 24 padding.
     */
    @Config(qualifiers = "w700dp-h1000dp-port")
    @Test fun aMediumPortraitWindowHasTwoColumnsAndCompactNavigation() {
        assertEquals(listOf(2, 24f, true, false, 24f), measure())
    }

    /**
     * At 1280dp the width is no longer compact, and the navigation width grows to 196 while the
     * padding is 32.
     */
    @Config(qualifiers = "w1280dp-h800dp-land")
    @Test fun aWideLandscapeWindowHasThreeColumnsAndAWideNavigation() {
        assertEquals(listOf(3, 32f, false, true, 196f), measure())
    }
}
