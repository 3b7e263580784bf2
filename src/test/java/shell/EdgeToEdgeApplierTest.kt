/*
 * Checks that EdgeToEdgeApplier sets the status-bar icon appearance from its dark flag. True
 * leaves isAppearanceLightStatusBars false, and false sets it true. With a null window the call
 * changes nothing, which shows as the flag keeping the value set by the call before it.
 */
package shell

import androidx.activity.ComponentActivity
import androidx.core.view.WindowCompat
import app.window.EdgeToEdgeApplier
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The theme's status-bar setter: dark icons for the light theme, light icons for the dark one; no window, no change. */
@RunWith(RobolectricTestRunner::class)
class EdgeToEdgeApplierTest {
    @After fun stop() { stopKoin() }

    /**
     * Robolectric builds and sets up a real activity for each test instance, so its window and
     * decor view exist.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val view = activity.window.decorView
    /**
     * Reads the flag through WindowCompat's insets controller on the same window and view the
     * applier is given.
     */
    private fun lightStatusBars() = WindowCompat.getInsetsController(activity.window, view).isAppearanceLightStatusBars

    @Test fun darkThemeGetsLightIconsAndLightThemeDarkOnes() {
        EdgeToEdgeApplier(activity.window, view, true).invoke()
        assertFalse(lightStatusBars())
        EdgeToEdgeApplier(activity.window, view, false).invoke()
        assertTrue(lightStatusBars())
    }

    @Test fun withoutWindowNothingChanges() {
        // Light icons are set first, so the null-window call has a value it would visibly change.
        EdgeToEdgeApplier(activity.window, view, false).invoke()
        EdgeToEdgeApplier(null, view, true).invoke()
        assertTrue(lightStatusBars())
    }
}
