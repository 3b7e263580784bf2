package navigation

/** A request to leave the current screen, handled by app.util.AppUtils.handleNavigationEvent. */
interface NavigationEvent

/** Opens [url] in the in-app web view. */
data class WebEvent(val url: String) : NavigationEvent

/** Opens [url] as a web link. */
data class WebLinkEvent(val url: String) : NavigationEvent

/** Opens the event centre of [destinationId]. */
data class DynamicEvent(val destinationId: String) : NavigationEvent

/** Opens [url] through the external-URL template (config.UrlTemplates.externalUrl). */
data class ExternalUrlEvent(val url: String) : NavigationEvent
