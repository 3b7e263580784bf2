package tracking

import analytics.Analytics as TrackedAnalytics
import com.sky.sport.analytics.data.AnalyticsTrackerContract
import com.sky.sport.analyticsui.presentation.AdobeAnalyticsTracker
import reporting.AnalyticsManager

/**
 * The tracker the home screen's tiles report to (app.di.modules3.DiModuleBlock(1), built by
 * appdefinitions.AppDefinitionFactory(2)): tile clicks and component events go to the app's
 * analytics tracker. As the home screen's AnalyticsManager it also builds a chip click's analytics
 * and saves the click (app.home.ImpressionAction kind 2) as the tracker's sports-chip click.
 */
class AnalyticsEvents(private val tracker: AnalyticsTrackerContract) : AnalyticsManager {
    override suspend fun trackAction(analytics: TrackedAnalytics, clickId: String, isRecommendedCarousel: Boolean) =
        tracker.trackCarouselTileClicked(analytics, clickId, isRecommendedCarousel)

    /** eventName is the component reported, eventParam its click id. */
    override suspend fun trackEvent(analytics: TrackedAnalytics, eventName: String, eventParam: String) =
        tracker.trackComponentViewed(analytics, eventName, eventParam, eventName)

    /** A chip click, an interaction under its click tracking. */
    override suspend fun save(analytics: TrackedAnalytics, clickTracking: String) =
        tracker.trackSportsChipButtonClicked(analytics, AdobeAnalyticsTracker.TRACK_INTERACTION_KEY, clickTracking)

    /** user is the first hierarchy level, pageName the third; no experiment tag or link tracking. */
    override fun createAnalytics(
        user: String?,
        hierarchy2Group: String,
        hierarchy2Local: String,
        pageName: String?,
        pageNameGroup: String,
        pageNameLocal: String,
    ): TrackedAnalytics = tracker.createCustomAnalyticsInfo(
        user.orEmpty(), hierarchy2Group, hierarchy2Local, pageName.orEmpty(), pageNameGroup, pageNameLocal, "", "",
    )
}
