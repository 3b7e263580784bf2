package app.theme

import android.content.res.Configuration
import androidx.compose.runtime.staticCompositionLocalOf
import com.sky.sport.group.ui.domain.Breakpoints

/**
 * The window's size class as screens read it: a tablet is 600dp and wider on its shortest side, a
 * large screen 960dp and wider, and a compact window narrower than 600dp.
 */
data class WindowStyles(
    val isTablet: Boolean,
    val isLargeScreen: Boolean,
    val isCompact: Boolean,
    /** Whether the window is in night mode (the web pages follow it). */
    val isDark: Boolean = false,
) {
    val isLarge: Boolean get() = isLargeScreen

    companion object {
        fun of(configuration: Configuration) = WindowStyles(
            isTablet = configuration.smallestScreenWidthDp >= Breakpoints.SMALL_DP,
            isLargeScreen = configuration.screenWidthDp >= Breakpoints.LARGE_DP,
            isCompact = configuration.screenWidthDp < Breakpoints.SMALL_DP,
            isDark = (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES,
        )
    }
}

/** The window styles of the running screen; the root shell provides them. Reading them outside throws. */
val LocalWindowStyles = staticCompositionLocalOf<WindowStyles> { error("No WindowStyles provided") }
