/*
 * Declares the consent-gated analytics calls: every tracking call is a suspend function and,
 * except startSession, endSession and trackAffiliate, takes the Analytics object explicitly.
 * createAnalytics and updateAnalytics are the only non-suspending members.
 */
package consent

import analytics.Analytics

/** Analytics calls that run only as far as the user's consent allows. */
interface ConsentClient {
    suspend fun trackPageView(analytics: Analytics, pageName: String)
    suspend fun trackAppOpen(analytics: Analytics)
    suspend fun trackEvent(analytics: Analytics, eventCategory: String, eventAction: String)
    suspend fun trackStationSelected(analytics: Analytics, stationId: Long)
    suspend fun trackPanelLinkClick(analytics: Analytics, linkName: String, panel: String)
    suspend fun trackSsoEvent(analytics: Analytics, eventssoid: String, success: Boolean)
    suspend fun trackDateSelected(analytics: Analytics, dateString: String)
    suspend fun trackLinkClick(analytics: Analytics, linkName: String)
    suspend fun trackMatchSelected(analytics: Analytics, matchId: String)
    /**
     * Event ids are Long here and in trackEventEnd and trackEventSelected, while
     * trackMatchSelected takes a String id.
     */
    suspend fun trackEventStart(analytics: Analytics, eventId: Long)
    suspend fun trackEventEnd(analytics: Analytics, eventId: Long)
    suspend fun startSession()
    /**
     * type and platform are the only nullable parameters among the tracking calls.
     */
    suspend fun trackSignIn(analytics: Analytics, withErrors: Boolean, type: String?, platform: String?)
    suspend fun trackPlaybackStart(analytics: Analytics)
    suspend fun trackEventSelected(analytics: Analytics, eventId: Long)
    suspend fun trackPlaybackEnd(analytics: Analytics)
    suspend fun trackScoresView(analytics: Analytics)
    suspend fun trackFixturesView(analytics: Analytics)
    suspend fun trackSettingsView(analytics: Analytics)
    suspend fun trackNotificationsView(analytics: Analytics)
    suspend fun endSession()
    /**
     * Accepts null, unlike every tracking call, whose Analytics parameter is non-null.
     */
    fun updateAnalytics(analytics: Analytics?)
    suspend fun trackPlaybackPause(analytics: Analytics)
    suspend fun trackShare(analytics: Analytics)
    suspend fun trackButtonClick(analytics: Analytics, linkName: String)
    suspend fun trackTabClick(analytics: Analytics, linkName: String)
    suspend fun trackScreenView(analytics: Analytics, pageName: String)
    suspend fun trackAffiliate(affiliateCode: String)
    /**
     * Builds the Analytics object the tracking calls take; only user and pageName may be null.
     */
    fun createAnalytics(
        user: String?,
        hierarchy2Group: String,
        hierarchy2Local: String,
        pageName: String?,
        pageNameGroup: String,
        pageNameLocal: String,
    ): Analytics
}
