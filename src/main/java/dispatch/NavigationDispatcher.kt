package dispatch

import analytics.Analytics
import app.navigation6.AnalyticsTracker
import app.theme2.ColorScheme

/**
 * Opens a hydrated link route through the app's navigator (its guarded navigateToRoute). The
 * labels, analytics, colours, event callback and tab arguments travel with the click for the
 * screen it opens; no file of the slice reads them here.
 */
object NavigationDispatcher {
    fun dispatch(
        navigationContract: AnalyticsTracker,
        route: String,
        linkedPageLabel: String,
        linkedBlock: String,
        analytics: Analytics?,
        colorScheme: ColorScheme?,
        onEvent: (() -> Unit)?,
        blockTabs: Boolean,
        topTabIndex: Int?,
    ) {
        navigationContract.navigateToRoute(route)
    }
}
