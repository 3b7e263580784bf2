/*
 * Builds the navigation graph for the top-navigation tabs that the use case reports. Each item's
 * content type decides what gets registered: a timeline destination, a SoldaVan destination or a
 * per-item web-link route. Any other type is logged and skipped. The caller's callbacks and view
 * parameters are passed through to each screen unchanged.
 */
package app.navigation7

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.deeplink.navDeepLinks
import app.destinations.SoldaVanDestination
import app.destinations.TimelineDestination
import app.model.EventCentreContext
import app.logging.ErrorLogger
import app.ralnovo.SoldaVan
import app.timeline.TimelineContent
import app.navigation4.SoldaVanScreen
import app.navigation4.TimelineScreen
import app.navigation4.WebLink
import app.weblink.WebLinkContent
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.eventcentre.usecase.EventCentreUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.compose.koinInject

@Composable
internal fun Content(
    navController: NavHostController,
    events: Flow<*>,
    selectedIndex: Int,
    eventContext: EventCentreContext,
    useCase: EventCentreUseCase,
    imageCropsConfig: ImageCropsConfig,
    webViewParams: WebViewParams,
    contentPadding: PaddingValues,
    onDeeplinkToTab: (String?) -> Unit,
    onTabDeeplink: (String) -> Unit,
    crashReporter: ErrorLogger = koinInject(),
    onBack: () -> Unit,
) {
    // The start route is whatever deeplinkFor(0) returns, the same lookup WelvaZoContentComponent
    // uses when a tab is tapped.
    NavHost(
        navController = navController,
        startDestination = useCase.deeplinkFor(0) ?: ""
    ) {
        // When topNav or its items is null, no destinations are registered. Otherwise each item
        // registers at most one composable, chosen by the first type check that matches.
        useCase.topNav()?.items?.forEach { topNavItemX ->
            val content = topNavItemX.content
            if (content is TimelineScreen) {
                // Deep links built from the item's identifier let navController.handleDeepLink
                // intents reach this destination.
                val deepLinks = navDeepLinks(topNavItemX.deeplinkIdentifier)
                // The url argument defaults to useCase.defaultValue(), so a navigation that omits
                // it can still resolve.
                composable(
                    TimelineDestination.route as String,
                    listOf(navArgument("url") { defaultValue = useCase.defaultValue() }),
                    deepLinks
                ) { backStackEntry ->
                    val arguments = backStackEntry.arguments
                    // The screen renders only when an arguments bundle is present, and a missing
                    // url is replaced before it is passed on.
                    if (arguments != null) {
                        val url = arguments.getString("url") ?: ""
                        url.isBlank()
                        TimelineContent(url, events, eventContext, onTabDeeplink, null, null, onBack)
                    }
                }
            } else if (content is SoldaVanScreen) {
                val deepLinks = navDeepLinks(topNavItemX.deeplinkIdentifier)
                composable(
                    SoldaVanDestination.route as String,
                    listOf(navArgument("url") { defaultValue = useCase.defaultValue() }),
                    deepLinks
                ) {
                    // Passing onDeeplinkToTab lets this screen switch tabs through deeplinkToTab
                    // in WelvaZoContentComponent.
                    SoldaVan(imageCropsConfig, eventContext, onDeeplinkToTab, onBack)
                }
            } else if (content is WebLink) {
                val deeplink = topNavItemX.deeplinkIdentifier
                // A web link without an identifier registers no route at all, so no navigation can
                // reach it.
                if (deeplink != null) {
                    // The page loaded is the url captured at registration, not the route's url
                    // argument.
                    val defaultUrl = content.url
                    val deepLinks = navDeepLinks(deeplink)
                    // Embedding the identifier keeps each web link's route distinct, so identifier
                    // "news" gives "web_link/news/{url}".
                    composable(
                        "web_link/$deeplink/{url}",
                        listOf(navArgument("url") { type = NavType.StringType }),
                        deepLinks
                    ) {
                        WebLinkContent(
                            defaultUrl,
                            webViewParams.urlHandler,
                            onBack,
                            webViewParams.loginRedirect,
                            contentPadding
                        ) {
                            // The callback reports the tab index captured when this composable was
                            // built.
                            useCase.onTabShown(selectedIndex, eventContext)
                        }
                    }
                }
            } else {
                // The error is logged rather than thrown, so the remaining items are still
                // registered.
                crashReporter.log(IllegalStateException("Unknown navigation item type: ${topNavItemX.content}"))
            }
        }
    }
}
