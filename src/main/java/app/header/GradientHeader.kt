package app.header

import androidx.compose.runtime.Composable
import app.navigation6.AnalyticsTracker

/**
 * The gradient header is drawn on top-level screens only: those with no screen below them in the
 * back stack (the navigator then reports the current route as the previous one).
 */
@Composable
fun isGradientHeaderEnabled(navigator: AnalyticsTracker): Boolean {
    val previousRoute = navigator.previousRoute
    return previousRoute == null || previousRoute == navigator.currentRoute
}
