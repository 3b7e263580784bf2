package locals

import androidx.compose.runtime.staticCompositionLocalOf

/** Display settings of the screen shown (the player reads isDark). */
data class DisplaySettings(val isDark: Boolean)

/** Theme settings: whether the dark palette is used. */
data class ThemeSettings(val useDarkPalette: Boolean)

val LocalDisplaySettings = staticCompositionLocalOf { DisplaySettings(isDark = false) }

val LocalThemeSettings = staticCompositionLocalOf { ThemeSettings(useDarkPalette = false) }
