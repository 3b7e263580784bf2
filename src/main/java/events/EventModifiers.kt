package events

import analytics.Analytics
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.navigation4.Content
import app.navigation4.EventListScreen
import app.navigation4.InternalWebLink
import app.navigation4.ScreenLink
import app.navigation4.WebLink
import app.navigation6.AnalyticsTracker
import app.tracking.events.AnalyticsContract
import app.url.CarouselState
import com.sky.sport.common.domain.screen.Component
import kotlinx.coroutines.CoroutineScope
import modifiers.LinkModifiers
import org.koin.compose.koinInject

/**
 * An event tile's modifier: announced as [audioDescription], and with an [eventDetailLink] a click
 * keeps the list's position in [urlState], tracks a link click named by the tile's description
 * with [analyticsTracker] through the app's analytics, and opens the event page.
 */
@Composable
fun Modifier.eventModifier(
    eventDetailLink: Component.Link?,
    audioDescription: String?,
    coroutineScope: CoroutineScope,
    listState: LazyListState,
    urlState: CarouselState? = null,
    analyticsTracker: Analytics? = null,
    tracker: AnalyticsContract = koinInject(),
): Modifier = LinkModifiers.clickableLink(
    modifier = this,
    link = eventDetailLink,
    audioDescription = audioDescription,
    scope = coroutineScope,
    listState = listState,
    onClick = analyticsTracker?.let { analytics -> { tracker.trackLinkClick(audioDescription.orEmpty(), analytics) } },
    onPosition = urlState?.let { state ->
        { index, offset ->
            state.scrollIndex = index
            state.scrollOffset = offset
        }
    },
)

/**
 * The same for a navigation item link (a footer's): event lists and web links open as event
 * pages (LinkModifiers.eventLinkClick, with the link's analytics), screen links by their route; other
 * items only announce [audioDescription].
 */
@Composable
fun Modifier.eventModifier(
    eventDetailLink: Content?,
    audioDescription: String?,
    coroutineScope: CoroutineScope,
    listState: LazyListState,
    navigator: AnalyticsTracker = koinInject(),
): Modifier {
    val described = if (audioDescription != null) semantics { contentDescription = audioDescription } else this
    val eventUrl = when (eventDetailLink) {
        is EventListScreen -> eventDetailLink.url
        is WebLink -> eventDetailLink.url
        is InternalWebLink -> eventDetailLink.url
        else -> null
    }
    return when (eventDetailLink) {
        is EventListScreen, is WebLink, is InternalWebLink ->
            described.clickable(onClick = LinkModifiers.eventLinkClick(eventUrl!!, eventDetailLink.analytics, coroutineScope, listState, navigator))
        is ScreenLink -> described.clickable { navigator.navigateToRoute(eventDetailLink.url) }
        else -> described
    }
}
