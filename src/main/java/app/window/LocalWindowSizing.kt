package app.window

import androidx.compose.runtime.staticCompositionLocalOf

/** What the window lets screens draw: [showGradient] is whether the gradient header background is shown. */
data class WindowSizing(val showGradient: Boolean)

/** The window's drawing options; the shell may provide its own, by default the gradient is shown. */
val LocalWindowSizing = staticCompositionLocalOf { WindowSizing(showGradient = true) }
