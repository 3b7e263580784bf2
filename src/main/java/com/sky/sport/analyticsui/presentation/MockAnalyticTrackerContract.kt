/*
 * Implements AnalyticsTrackerContract with no behaviour. Every tracking method returns at once
 * without recording anything, so code that needs a contract, such as AnalyticsTrackerViewModel,
 * can run without sending analytics. The only method that returns a value,
 * createCustomAnalyticsInfo, ignores all its arguments.
 */
package com.sky.sport.analyticsui.presentation

import com.sky.sport.analytics.data.AnalyticsTrackerContract
import analytics.Analytics
import analytics.AnalyticsSub

class MockAnalyticTrackerContract : AnalyticsTrackerContract {
    override suspend fun trackColourScheme(colourScheme: String) {
    }

    /**
     * Discards the click id and event type, so callers cannot observe which action mapping they
     * passed.
     */
    override suspend fun trackPageView(analytics: Analytics, clickId: String, eventType: String) {
    }

    override suspend fun trackNotifications(
        analytics: Analytics,
        notificationsEnabled: Boolean,
        deviceModel: String,
        deviceOS: String
    ) {
    }

    override suspend fun trackFollowablesSaved(analytics: Analytics) {
    }

    override suspend fun trackOnboardingSkipButtonClicked(
        analytics: Analytics,
        clickId: String,
        clickTracking: String
    ) {
    }

    override suspend fun trackPreferencesRailEntityButtonClicked(
        analytics: Analytics,
        clickId: String,
        clickTracking: String
    ) {
    }


    /**
     * Returns a new Analytics built from two AnalyticsSub objects made with their no-argument
     * constructors. As a result, the fallback in sendTrackingPageViewOnSubItemClick loses its path
     * and label here.
     */
    override fun createCustomAnalyticsInfo(
        hierarchy1: String,
        hierarchy2Group: String,
        hierarchy2Local: String,
        hierarchy3: String,
        pageNameGroup: String,
        pageNameLocal: String,
        experimentTag: String,
        linkTracking: String,
    ): Analytics {
        return Analytics(
            group = AnalyticsSub(),
            local = AnalyticsSub(),
        )
    }

    /**
     * Error messages are discarded, so trackErrorMessageShowToUser in the ViewModel finishes with
     * no output.
     */
    override suspend fun trackErrorMessage(analytics: Analytics, errorMessage: String) {
    }

    override suspend fun trackComponentViewed(
        analytics: Analytics,
        eventType: String,
        clickId: String,
        debugString: String,
    ) {

    }

    /**
     * Unlike most members here, this is not suspend and takes a nullable payload. Both a
     * composable effect and a ViewModel coroutine call it directly.
     */
    override fun sendTrackingPageViewOnPageLoad(analytics: Analytics?) {
    }

    override suspend fun trackDeepLink(analytics: Analytics) {

    }

    override suspend fun trackContentList(analytics: Analytics, clickId: String) {

    }

    override suspend fun trackInAppMessageView(
        analytics: Analytics,
    ) {

    }

    override suspend fun trackInAppMessageClick(
        analytics: Analytics,
        clickTracking: String,
    ) {

    }

    override suspend fun trackCarouselTileClicked(
        analytics: Analytics,
        clickId: String,
        isRecommendedCarousel: Boolean
    ) {
    }

    override suspend fun trackRecommendedCarouselClosed(
        analytics: Analytics,
        clickId: String
    ) {
    }

    override suspend fun trackSportsChipButtonClicked(
        analytics: Analytics,
        clickId: String,
        clickTracking: String
    ) {
    }

    override suspend fun trackRecommendedArticlesButtonViewed(
        analytics: Analytics,
        clickId: String
    ) {
    }

    override suspend fun trackRecommendedArticlesButtonClicked(
        analytics: Analytics,
        clickId: String
    ) {
    }
}
