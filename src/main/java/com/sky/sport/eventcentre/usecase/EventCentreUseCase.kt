package com.sky.sport.eventcentre.usecase

import android.net.Uri
import app.destinations.SoldaVanDestination
import app.destinations.TimelineDestination
import app.model.EventCentreContext
import app.navigation4.SoldaVanScreen
import app.navigation4.TimelineScreen
import app.navigation4.TopNav
import app.navigation4.WebLink
import app.tracking.events.AnalyticsContract
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import viewstate.WelvaZoViewState

/**
 * The open event centre: the state of the event-centre link that opened it ([cache]), its tab bar
 * (the link's content, a top nav, decoded with [json]) and the routes of its tabs.
 */
class EventCentreUseCase(
    private val json: Json,
    private val analyticsContract: AnalyticsContract,
) {
    private var topNav: TopNav? = null

    /** The state of the event-centre link shown; setting it decodes its tab bar. */
    var cache: WelvaZoViewState? = null
        set(value) {
            field = value
            topNav = value?.content?.let { content ->
                // Content that is not a top nav gives no tab bar, so the screen shows nothing.
                try {
                    json.decodeFromJsonElement(TopNav.serializer(), content)
                } catch (e: SerializationException) {
                    null
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
        }

    /** The event centre's tab bar, or null when no event centre (or no top nav) is open. */
    fun topNav(): TopNav? = topNav

    /**
     * The route of the tab at [index] in the event centre's nav host; null for a tab that has no
     * destination there (a web link without a deeplink identifier, other content) or no tab.
     */
    fun deeplinkFor(index: Int): String? {
        val item = topNav?.items?.getOrNull(index) ?: return null
        return when (val content = item.content) {
            is TimelineScreen -> TimelineDestination.routeFor(content.url)
            is SoldaVanScreen -> SoldaVanDestination.routeFor(content.url)
            is WebLink -> item.deeplinkIdentifier?.let { "web_link/$it/${Uri.encode(content.url)}" }
            else -> null
        }
    }

    /** The url a tab's destination gets when none is given: the event's first timeline. */
    fun defaultValue(): String =
        topNav?.items?.firstNotNullOfOrNull { (it.content as? TimelineScreen)?.url } ?: ""

    /** Sends the page view of the tab at [index], under the event's analytics when it has none. */
    fun onTabShown(index: Int, eventContext: EventCentreContext) {
        analyticsContract.trackPageView(topNav?.items?.getOrNull(index)?.analytics ?: eventContext.analytics)
    }
}
