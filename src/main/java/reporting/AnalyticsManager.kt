package reporting

import analytics.Analytics as TrackedAnalytics
import app.analytics.AnalyticsStore
import tracking.Analytics

/**
 * The home screen's analytics: the tracker its tiles report to, the store of its chip clicks, and
 * the builder of a click's analytics from the screen's hierarchy and page names.
 */
interface AnalyticsManager : Analytics, AnalyticsStore {
    fun createAnalytics(
        user: String?,
        hierarchy2Group: String,
        hierarchy2Local: String,
        pageName: String?,
        pageNameGroup: String,
        pageNameLocal: String,
    ): TrackedAnalytics
}
