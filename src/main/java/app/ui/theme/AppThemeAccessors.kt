/*
 * Wraps the theme from LocalAppTheme for these screens; the functions only read composition
 * locals, so they are marked read-only composable.
 */
package app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/** The card and text colours of the app theme in composition. */
class AppColors(private val colors: app.theme.AppTheme.Colors) {
    /**
     * Surface and background are wrapped with Color, while textPrimary and highlight are returned
     * as they are.
     */
    val cardBackgroundDark: Color get() = Color(colors.surface)
    val cardBackgroundLight: Color get() = Color(colors.background)
    val textPrimary: Color get() = colors.textPrimary
    val textHighlighted: Color get() = colors.highlight
}

/**
 * Builds a new wrapper on each call; its getters read the theme's colours each time.
 */
@Composable
@ReadOnlyComposable
fun appColors(): AppColors = AppColors(LocalAppTheme.current.colors)

@Composable
@ReadOnlyComposable
fun appTypography(): Typography = MaterialTheme.typography

@Composable
@ReadOnlyComposable
fun isDarkTheme(): Boolean = LocalAppTheme.current.isDarkTheme
