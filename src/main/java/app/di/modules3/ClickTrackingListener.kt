/*
 * Implements every AnalyticsContract method with an empty body, so it can stand wherever that
 * contract is required while nothing is recorded or sent.
 */
package app.di.modules3

import analytics.Analytics
import app.tracking.events.AnalyticsContract

// Listener that ignores every tracking event.
class ClickTrackingListener : AnalyticsContract {
    /**
     * Neither the action string nor the Analytics argument is read, so null analytics is accepted.
     */
    override fun track(action: String, analytics: Analytics?) {}
    override fun track(analytics: Analytics?) {}
    override fun trackEvent(action: String, analytics: Analytics?) {}
    override fun trackAction(clickTracking: String, analytics: Analytics?) {}
    override fun trackLinkClick(clickTracking: String, analytics: Analytics?) {}
    override fun trackPageView(analytics: Analytics?) {}

    override fun onMessage(
        message: String,
        properties: Analytics?
    ) {
    }

    override fun onStart(
        type: String?,
        properties: Analytics?
    ) {
    }

    override fun onClickTracked(
        clickTracking: String,
        properties: Analytics?
    ) {
    }

    /**
     * onPause and onResume need no pairing here.
     */
    override fun onPause(properties: Analytics?) {
    }

    override fun onResume(properties: Analytics?) {
    }

    /**
     * The click-tracking stage callbacks keep no state, so they may arrive in any order or be
     * repeated.
     */
    override fun onClickTrackingCompleted(
        clickTracking: String,
        properties: Analytics?
    ) {
    }

    override fun onClickTrackingPaused(
        clickTracking: String,
        properties: Analytics?
    ) {
    }

    override fun onClickTrackingSkipped(
        clickTracking: String,
        properties: Analytics?
    ) {
    }

    override fun onClickTrackingStarted(
        clickTracking: String,
        properties: Analytics?
    ) {
    }
}
