/*
 * Launches the main activity under day and night resource qualifiers. It reads whether the
 * window's status bar uses the light appearance, which draws dark icons.
 */
package shell

import android.os.Looper
import androidx.core.view.WindowCompat
import com.sky.sport.group.MainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config

/** The shell's theme sets the system bars: dark status-bar icons on the light theme, light ones on the dark. */
@RunWith(RobolectricTestRunner::class)
class ThemeStatusBarTest {
    @After fun stop() { stopKoin() }

    private fun lightStatusBar(): Boolean {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs pending main-looper work so that the theme's status-bar setting is applied before
        // it is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        return WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars
    }

    @Test
    @Config(qualifiers = "notnight")
    fun lightThemeHasDarkIcons() = assertTrue(lightStatusBar())

    @Test
    @Config(qualifiers = "night")
    fun darkThemeHasLightIcons() = assertFalse(lightStatusBar())
}
