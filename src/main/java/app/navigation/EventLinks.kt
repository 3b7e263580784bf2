package app.navigation

import analytics.Analytics
import androidx.lifecycle.LifecycleOwner
import com.sky.sport.group.destinations.domain.DynamicEventDestination

/** The app's navigator (NavigationHost in the app), as the event screen's link actions take it. */
typealias Navigator = app.navigation6.AnalyticsTracker

/** A link of the event screen to another event: the event's screen URL and the click's analytics. */
data class EventLink(val url: String, val analytics: Analytics? = null)

/** An entry of the event screen's lists (a match, a race...): its title and where it leads. */
data class EventItem(val title: String, val link: EventLink)

/**
 * Opens the event screen of [link] while [lifecycleOwner] is resumed (a click on a screen being
 * left goes nowhere), then runs [onNavigated].
 */
fun navigateToLink(link: EventLink, navigator: Navigator, lifecycleOwner: LifecycleOwner, onNavigated: () -> Unit) {
    if (!navigator.shouldAllowClose(lifecycleOwner)) return
    navigator.navigate(DynamicEventDestination(link.url))
    onNavigated()
}
