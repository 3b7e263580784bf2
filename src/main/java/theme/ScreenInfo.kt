package theme

import androidx.compose.runtime.staticCompositionLocalOf

/** What the screen is: [isLargeScreen] on tablets and wide windows. */
data class ScreenInfo(val isLargeScreen: Boolean)

/** The screen info the app provides; a phone-sized screen when none is provided. */
val LocalScreenInfo = staticCompositionLocalOf { ScreenInfo(isLargeScreen = false) }
