package tracking

import analytics.Analytics as TrackedAnalytics

/** The tracker the home screen's tiles report to. */
interface Analytics {
    /** A tile click of type clickId; isRecommendedCarousel when the tile is in a recommended carousel. */
    suspend fun trackAction(analytics: TrackedAnalytics, clickId: String, isRecommendedCarousel: Boolean)

    /** An event named eventName with its one parameter. */
    suspend fun trackEvent(analytics: TrackedAnalytics, eventName: String, eventParam: String)
}
