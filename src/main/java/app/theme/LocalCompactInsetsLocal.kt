package app.theme

import androidx.compose.runtime.staticCompositionLocalOf
import app.theme2.ColorScheme

/**
 * The colours the home feed's components hand to navigation with a tapped link; null leaves the
 * opened screen its own colours.
 */
class CompactInsets(val colors: ColorScheme?)

/** The components' colours: none unless a screen provides them. */
val LocalCompactInsetsLocal = staticCompositionLocalOf { CompactInsets(null) }
