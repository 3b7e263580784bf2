/*
 * Turns a tapped link into a navigation request. Video, web view and web link links become typed
 * destinations passed to the tracker's navigate. Any other link is first turned into a route by
 * hydrateLinkRoute and sent through NavigationDispatcher. Dependencies come from Koin's global
 * context at call time, so Koin must be started before the first click. The optional dismiss
 * callback runs after every branch.
 */
package navigation2

import analytics.Analytics
import app.navigation6.AnalyticsTracker
import app.navigation8.hydrateLinkRoute
import app.theme2.ColorScheme
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.group.destinations.domain.WebDestinationUseCase
import com.sky.sport.group.destinations.domain.WebLinkDestinationUseCase
import dispatch.NavigationDispatcher
import app.logging.ErrorLogger
import org.koin.java.KoinJavaComponent
import app.routes.VideoDestination
import com.sky.sport.eventcentre.usecase.EventCentreUseCase

/**
 * Holds no state; the handler is reached only through its companion function.
 */
abstract class NavigationClickHandler {
    companion object {
        fun handleClick(
            tileName: String,
            link: Component.Link,
            navigationContract: AnalyticsTracker,
            colorScheme: ColorScheme?,
            analytics: Analytics?,
            dismissContent: (() -> Unit)?,
        ) {
            // The logger is looked up through a lazy inject on every call, and its value is read
            // at once.
            KoinJavaComponent.inject<ErrorLogger>(ErrorLogger::class.java).value
                .log("NavigationClickHandler.onClick begin")

            // The web view and web link branches pass only the url, each wrapped in its own
            // destination use case.
            when (link) {
                is Component.Link.Video -> {
                    // Nullable link and analytics fields become empty strings, so a null analytics
                    // gives an empty page name, content type and customer id; videoLength is
                    // passed as text.
                    navigationContract.navigate(
                        VideoDestination(
                            videoId = link.videoId,
                            accountId = link.accountId,
                            videoUrl = link.videoId,
                            videoLength = link.videoLength.toString(),
                            originator = link.originator,
                            shareUrl = link.shareUrl.orEmpty(),
                            advertisingTag = link.advertisingTag.orEmpty(),
                            adobeVideoPageName = analytics?.local?.pageName.orEmpty(),
                            adobeVideoContentType = analytics?.contentType.orEmpty(),
                            adobeCustomerGuid = analytics?.customerId.orEmpty(),
                            allowNonPersonalisedAds = link.allowNonPersonalisedAds,
                            authBaseUrl = link.authBaseUrl,
                            authHeader = link.authHeader,
                            playerDomain = link.playerDomain.orEmpty(),
                            authEndpoint = link.authEndpoint,
                        ),
                    )
                }

                is Component.Link.Webview ->
                    navigationContract.navigate(
                        WebDestinationUseCase(
                            link.url,
                        ),
                    )

                is Component.Link.WebLink ->
                    navigationContract.navigate(
                        WebLinkDestinationUseCase(
                            link.url,
                        ),
                    )

                else ->
                    link
                        .hydrateLinkRoute(
                            tileName,
                            analytics,
                        ).run {
                            // An event-centre link's state opens in the event centre its route shows.
                            ecViewState?.let { KoinJavaComponent.get<EventCentreUseCase>(EventCentreUseCase::class.java).cache = it }
                            // Dispatched with empty page and block labels, no event callback, no
                            // top tab index and tabs not blocked.
                            NavigationDispatcher.dispatch(
                                navigationContract = navigationContract,
                                route = destinationRoute,
                                linkedPageLabel = "",
                                linkedBlock = "",
                                analytics = analytics,
                                colorScheme = colorScheme,
                                onEvent = null,
                                blockTabs = false,
                                topTabIndex = null,
                            )
                        }
            }
            // Runs after navigate or dispatch returns, on every branch; a null callback dismisses
            // nothing.
            dismissContent?.invoke()
        }
    }
}
