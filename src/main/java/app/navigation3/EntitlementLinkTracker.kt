/*
 * Records a page view for a click on an entitlement link, passing the supplied event to the
 * analytics tracker.
 */
package app.navigation3

import com.sky.sport.analytics.data.AnalyticsTrackerContract as Analytics
import analytics.Analytics as ContentList

class EntitlementLinkTracker(
    private val tracker: Analytics,
    private val event: ContentList
) {
    suspend fun track() {
        tracker.trackPageView(event, "entitlement link click", "Mobile SDK Interaction")
    }

}
