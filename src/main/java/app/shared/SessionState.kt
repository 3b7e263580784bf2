package app.shared

import androidx.compose.foundation.layout.PaddingValues

/**
 * What app.home.CenteredPaneContent hands app.screen3.ScreenContent as its inner padding: the
 * padding of the pane the articles are shown in.
 */
typealias SessionState = PaddingValues
