/*
 * Turns a clicked link component into a navigation result made of a route string, an optional
 * modal payload and optional WelvaZo view state. The link's subtype picks a route template, and
 * only the subtypes that need it fill in placeholders. For the two stream subtypes, analytics with
 * the channel rewritten are published to the shared AnalyticsSink. The route is logged before and
 * after it is filled.
 */
package app.navigation8

import android.net.Uri
import analytics.Analytics
import com.sky.sport.common.domain.screen.Component
import tracking.AnalyticsSink
import org.koin.java.KoinJavaComponent
import app.logging.ErrorLogger
import app.navigation4.ModalContent
import navigation.WelvaZoRoutes
import navigation.LiveStreamRoutes
import viewstate.WelvaZoViewState
import routing.NavigationResult

/**
 * Fills the link's route template and picks the payload the caller needs: ecViewState only for
 * WelvaZo, modalContent only for Modal. Only WelvaZo and OttLiveStream start from a
 * non-empty template.
 */
fun Component.Link.hydrateLinkRoute(
    tileName: String,
    analytics: Analytics?
): NavigationResult {
    // Both dependencies come from Koin's global context on every call, so they must be registered
    // before any link is hydrated. The logger is lazy, but the begin log reads it on every call
    // anyway.
    val analyticsSink: AnalyticsSink = KoinJavaComponent.get(AnalyticsSink::class.java)
    val errorLogger: Lazy<ErrorLogger> = KoinJavaComponent.inject(ErrorLogger::class.java)
    // This is a var because the OttLiveStream and WebLink branches rewrite it. Since this when is
    // an expression with no else branch, it must cover every Link subtype, so a new subtype will
    // not compile until it is listed here.
    var destinationRoute: String = when (this) {
        is Component.Link.WelvaZo -> WelvaZoRoutes.route
        is Component.Link.OttLiveStream -> LiveStreamRoutes.route
        is Component.Link.Modal,
        is Component.Link.Unknown,
        is Component.Link.Video,
        is Component.Link.Webview,
        is Component.Link.WebLink, -> ""
    }
    var modalContent: ModalContent? = null
    var ecViewState: WelvaZoViewState? = null
    // At this point the route is still the raw template, or empty for subtypes without one.
    errorLogger.value.log("NavigationClickHandler.onClick begin with originalRoute: $destinationRoute,\n Component: ${this::class.simpleName}")
    when (this) {
        is Component.Link.WelvaZo -> {
            // WelvaZo leaves the route as the unfilled template and hands the stream details to
            // the caller through this view state.
            ecViewState = WelvaZoViewState(
                title = this.title,
                channelId = this.stream.channelId,
                channelName = this.stream.channelName,
                convivaProfileId = this.stream.convivaProfileId,
                theme = this.theme,
                content = this.content,
                pipInternalEnabled = this.stream.pipInternalEnabled,
                pipExternalEnabled = this.stream.pipExternalEnabled,
                analytics = if (analytics != null) {
                    // The channelName in both the local and group analytics is set to the stream's
                    // channelId, not its channelName. The copy is stored in the sink and also
                    // attached to the view state.
                    val newLocal =
                        analytics.local.copy(channelName = this.stream.channelId)
                    val newAnalytics =
                        analytics.copy(local = newLocal, group = analytics.group.copy(channelName = this.stream.channelId))
                    analyticsSink.currentAnalytics = newAnalytics
                    newAnalytics
                } else null
            )

        }

        is Component.Link.OttLiveStream -> {
            // This is the same analytics rewrite as for WelvaZo, but the copy only goes to the
            // sink. The analytics placeholders below read the original parameter.
            if(analytics != null){
                val newLocal = analytics.local.copy(channelName = this.channelId)
                val newAnalytics =
                    analytics.copy(local = newLocal, group = analytics.group.copy(channelName = this.channelId))
                analyticsSink.currentAnalytics = newAnalytics
            }
            // channelId and the pip booleans are inserted raw, while names are URI-encoded. For
            // example, channelName "Main Event" becomes "Main%20Event" and internal pip false
            // becomes "false".
            destinationRoute = destinationRoute.replace("{channelId}", this.channelId)
                .replace("{externalPip}", this.pipExternalEnabled.toString())
                .replace("{internalPip}", (this.pipInternalEnabled).toString())
                .replace("{channelName}", Uri.encode(this.channelName))
                .replace("{liveTallaLorTitle}", Uri.encode(tileName))
                .let { route ->
                    if (this.convivaProfileId != null) {
                        // When convivaProfileId is null, the "{convivaProfileId}" placeholder is
                        // left in the route as literal text.
                        route.replace(
                            "{convivaProfileId}",
                            this.convivaProfileId!!
                        )
                    } else route
                }.replace(
                    "{videoAnalyticsNameGroup}",
                    Uri.encode(analytics?.group?.pageName) ?: ""
                ).replace(
                    "{videoAnalyticsContentType}",
                    Uri.encode(analytics?.contentType) ?: ""
                ).replace(
                    "{videoAnalyticsViewComponent}",
                    Uri.encode(analytics?.component) ?: ""
                ).replace(
                    "{videoAnalyticsCustomerId}",
                    Uri.encode(analytics?.customerId) ?: ""
                )
        }
        is Component.Link.WebLink -> {
            // The url is URI-encoded so its own separators cannot split the route.
            destinationRoute =
                destinationRoute.replace("{url}", Uri.encode(this.url))
        }

        is Component.Link.Video, is Component.Link.Webview -> {}
        is Component.Link.Modal -> {
            // The modal content passes through unchanged, and the route stays empty.
            modalContent = this.content
        }

        is Component.Link.Unknown -> {}
    }

    errorLogger.value.log("NavigationClickHandler.onClick end with hydratedRoute: $destinationRoute")

    // modalContent is non-null only for Modal, and ecViewState only for WelvaZo, so at most one
    // payload is set.
    return NavigationResult(
        destinationRoute = destinationRoute,
        modalContent = modalContent,
        ecViewState = ecViewState
    )
}
