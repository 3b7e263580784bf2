package app.navigation3

import analytics.Analytics
import analytics.ContentList

/**
 * The action and category strings are fixed; only the content list varies.
 */
class EntitlementLinkTracker(
    private val tracker: Analytics,
    private val event: ContentList
) {
    suspend fun track() {
        tracker.send(event, "entitlement link click", "Mobile SDK Interaction")
    }

}
