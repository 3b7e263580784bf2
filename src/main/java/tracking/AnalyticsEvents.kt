package tracking

import analytics.Analytics as TrackedAnalytics
import com.sky.sport.analytics.data.AnalyticsTrackerContract

/**
 * The tracker the home screen's tiles report to (app.di.modules3.DiModuleBlock(1), built by
 * appdefinitions.AppDefinitionFactory(2)): tile clicks and component events go to the app's
 * analytics tracker.
 */
class AnalyticsEvents(private val tracker: AnalyticsTrackerContract) : Analytics {
    override suspend fun trackAction(analytics: TrackedAnalytics, clickId: String, isRecommendedCarousel: Boolean) =
        tracker.trackCarouselTileClicked(analytics, clickId, isRecommendedCarousel)

    /** eventName is the component reported, eventParam its click id. */
    override suspend fun trackEvent(analytics: TrackedAnalytics, eventName: String, eventParam: String) =
        tracker.trackComponentViewed(analytics, eventName, eventParam, eventName)
}
