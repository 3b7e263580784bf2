/*
 * Implements ConsentClient with no behaviour: each tracking call, each session call and
 * updateAnalytics returns Unit without touching its arguments. The suspend functions complete
 * without suspending. Unlike NoOpConsentApi, it has no enable, disable, initialize or isEnabled
 * members, so any check on consent must happen in the caller. It holds no state, so calls may come
 * in any order.
 */
package consent.noop

import analytics.Analytics
import consent.ConsentClient

class NoOpConsentClient : ConsentClient {
    override suspend fun trackPageView(analytics: Analytics, pageName: String) = Unit
    override suspend fun trackAppOpen(analytics: Analytics) = Unit
    override suspend fun trackEvent(analytics: Analytics, eventCategory: String, eventAction: String) = Unit
    override suspend fun trackStationSelected(analytics: Analytics, stationId: Long) = Unit
    override suspend fun trackPanelLinkClick(analytics: Analytics, linkName: String, panel: String) = Unit
    override suspend fun trackSsoEvent(analytics: Analytics, eventssoid: String, success: Boolean) = Unit
    override suspend fun trackDateSelected(analytics: Analytics, dateString: String) = Unit
    override suspend fun trackLinkClick(analytics: Analytics, linkName: String) = Unit
    override suspend fun trackMatchSelected(analytics: Analytics, matchId: String) = Unit
    override suspend fun trackEventStart(analytics: Analytics, eventId: Long) = Unit
    override suspend fun trackEventEnd(analytics: Analytics, eventId: Long) = Unit
    /**
     * Both session calls are empty, so an endSession without a prior startSession has no effect
     * either.
     */
    override suspend fun startSession() = Unit
    override suspend fun trackSignIn(analytics: Analytics, withErrors: Boolean, type: String?, platform: String?) = Unit
    override suspend fun trackPlaybackStart(analytics: Analytics) = Unit
    override suspend fun trackEventSelected(analytics: Analytics, eventId: Long) = Unit
    override suspend fun trackPlaybackEnd(analytics: Analytics) = Unit
    override suspend fun trackScoresView(analytics: Analytics) = Unit
    override suspend fun trackFixturesView(analytics: Analytics) = Unit
    override suspend fun trackSettingsView(analytics: Analytics) = Unit
    override suspend fun trackNotificationsView(analytics: Analytics) = Unit
    override suspend fun endSession() = Unit
    /**
     * Null is accepted and dropped just as a real Analytics is.
     */
    override fun updateAnalytics(analytics: Analytics?) = Unit
    override suspend fun trackPlaybackPause(analytics: Analytics) = Unit
    override suspend fun trackShare(analytics: Analytics) = Unit
    override suspend fun trackButtonClick(analytics: Analytics, linkName: String) = Unit
    override suspend fun trackTabClick(analytics: Analytics, linkName: String) = Unit
    override suspend fun trackScreenView(analytics: Analytics, pageName: String) = Unit
    override suspend fun trackAffiliate(affiliateCode: String) = Unit
    /**
     * Whatever user and page names are passed, the result is Analytics.EMPTY, so callers get the
     * same value for any input.
     */
    override fun createAnalytics(
        user: String?,
        hierarchy2Group: String,
        hierarchy2Local: String,
        pageName: String?,
        pageNameGroup: String,
        pageNameLocal: String,
    ): Analytics = Analytics.EMPTY
}
