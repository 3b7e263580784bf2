/*
 * Declares the tracking calls that take an Analytics payload from the analytics package, most of
 * them suspending, with event fields such as click ids and tracking strings passed beside the
 * payload. The two in-app message methods have default bodies that build the payload from a title
 * and schedule id and pass it to trackInAppMessageView or trackInAppMessageClick, so an
 * implementation supplies only those two for in-app messages. Apart from
 * createCustomAnalyticsInfo, sendTrackingPageViewOnPageLoad is the only call that does not
 * suspend, and it is the only one that accepts a null payload.
 */
package com.sky.sport.analytics.data

import analytics.Analytics

interface AnalyticsTrackerContract {

    suspend fun trackColourScheme(colourScheme: String)

    /**
     * Not suspending, so an Analytics can be built outside a coroutine from hierarchy, page name,
     * experiment and link fields and then passed to the track calls below.
     */
    fun createCustomAnalyticsInfo(
        hierarchy1: String,
        hierarchy2Group: String,
        hierarchy2Local: String,
        hierarchy3: String,
        pageNameGroup: String,
        pageNameLocal: String,
        experimentTag: String,
        linkTracking: String,
    ): Analytics

    suspend fun trackComponentViewed(
        analytics: Analytics,
        eventType: String,
        clickId: String,
        debugString: String
    )

    suspend fun trackContentList(analytics: Analytics, clickId: String)
    suspend fun trackDeepLink(analytics: Analytics)
    suspend fun trackErrorMessage(analytics: Analytics, errorMessage: String)
    suspend fun trackFollowablesSaved(analytics: Analytics)
    suspend fun trackInAppMessageClick(analytics: Analytics, clickTracking: String)
    suspend fun trackInAppMessageView(analytics: Analytics)

    /** An in-app message shown: tracked as a view of the component named by its title, listed under its schedule id. */
    suspend fun trackInAppMessageDisplayed(title: String, scheduleId: String) =
        trackInAppMessageView(Analytics(contentList = scheduleId, component = title))

    /**
     * An in-app message closed: the selected button is the click tracking, so none selected counts
     * as dismissed. The button actions are not part of the payload.
     */
    suspend fun trackInAppMessageFinished(title: String, scheduleId: String, selected: String, actions: Map<String, String>) =
        trackInAppMessageClick(Analytics(contentList = scheduleId, component = title), clickTracking = selected)
    /**
     * The only call that carries device details: notification status, device model and OS travel
     * beside the payload.
     */
    suspend fun trackNotifications(analytics: Analytics, notificationsEnabled: Boolean, deviceModel: String, deviceOS: String)
    suspend fun trackOnboardingSkipButtonClicked(analytics: Analytics, clickId: String, clickTracking: String)
    suspend fun trackPageView(analytics: Analytics, clickId: String, eventType: String)
    suspend fun trackPreferencesRailEntityButtonClicked(analytics: Analytics, clickId: String, clickTracking: String)

    suspend fun trackRecommendedArticlesButtonClicked(analytics: Analytics, clickId: String)
    suspend fun trackRecommendedArticlesButtonViewed(analytics: Analytics, clickId: String)

    suspend fun trackRecommendedCarouselClosed(analytics: Analytics, clickId: String)
    suspend fun trackSportsChipButtonClicked(analytics: Analytics, clickId: String, clickTracking: String)
    fun sendTrackingPageViewOnPageLoad(analytics: Analytics?)

    suspend fun trackCarouselTileClicked(analytics: Analytics, clickId: String, isRecommendedCarousel: Boolean)
}
