package app.tracking.events

import analytics.Analytics
import app.navigation.EventItem

/**
 * The UI's analytics calls, as the screens make them: an action name or link text with the
 * analytics of the screen it happens on, or a screen's analytics alone for its page view.
 */
interface AnalyticsContract {
    /** An action ("login", "SignUp", "dismiss"...) taken on the screen described by analytics. */
    fun track(action: String, analytics: Analytics?)

    /** The page view of the screen described by analytics. */
    fun track(analytics: Analytics?)

    /** An event named by action on the screen described by analytics. */
    fun trackEvent(action: String, analytics: Analytics?)

    /** A click on the element whose click tracking is clickTracking. */
    fun trackAction(clickTracking: String, analytics: Analytics?)

    /** A click on the link whose click tracking is clickTracking. */
    fun trackLinkClick(clickTracking: String, analytics: Analytics?)

    /** The page view of the screen described by analytics. */
    fun trackPageView(analytics: Analytics?)

    /** A click on an entry of the event screen: a link click named by the entry's title. */
    fun trackClick(item: EventItem) = trackLinkClick(item.title, item.link.analytics)

    /** A listener's callbacks for messages, playback and click tracking (app.di.modules3.ClickTrackingListener ignores them); none by default. */
    fun onMessage(message: String, properties: Analytics?) {}
    fun onStart(type: String?, properties: Analytics?) {}
    fun onClickTracked(clickTracking: String, properties: Analytics?) {}
    fun onPause(properties: Analytics?) {}
    fun onResume(properties: Analytics?) {}
    fun onClickTrackingCompleted(clickTracking: String, properties: Analytics?) {}
    fun onClickTrackingPaused(clickTracking: String, properties: Analytics?) {}
    fun onClickTrackingSkipped(clickTracking: String, properties: Analytics?) {}
    fun onClickTrackingStarted(clickTracking: String, properties: Analytics?) {}
}
