/*
 * Bundles the color scheme, several typography sets, icons and the dark-mode flag into one data
 * class, so themes compare and copy by field.
 */
package app.theme

import app.theme2.ColorScheme
import app.theme2.Icons
import ic.WelvaZoTypography
import j8.Typography
import wc.SportTypography
import work.impl.SportHeaderTypography

data class SkyThemeGlobal(
    val colors: ColorScheme,
    val typography: Typography,
    val sportHeaderTypography: SportHeaderTypography,
    val welvaZoTypography: WelvaZoTypography,
    val icons: Icons,
    val isDarkMode: Boolean,
    val sportTypography: SportTypography
)
