/*
 * Checks that DestinationResolver picks the bottom-nav item that matches the controller's current
 * route. The start route Home-News gives Home, navigating to Video gives Video, and a
 * DynamicEventDestination route after that still gives Video. The AnalyticsTracker comes from the
 * running Koin context and is attached to a NavHostController built on the Robolectric application
 * with a three-destination graph. stopKoin after each test clears that context.
 */
package shell

import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import app.inapp.layout.LayoutCache
import app.navigation6.AnalyticsTracker
import app.routing.DestinationResolver
import config.DeepLinkConfig
import configdecoding.navJson
import navigation.BottomNav
import navigation.NavNode
import navigation2.DeepLinkRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tabs2.RouteSource

/** The bottom-nav item for the navigator's route; a dynamic event page keeps the item it was opened from. */
@RunWith(RobolectricTestRunner::class)
class DestinationResolverTest {
    @After fun stop() { stopKoin() }

    @Test fun bottomItemOfTheCurrentRoute() {
        // Reuses the two-tab config from DeepLinkRouterTest, so the routes here match the ones
        // that router builds.
        val bottomNav = navJson.decodeFromString(NavNode.serializer(), DeepLinkRouterTest().config) as BottomNav
        val source = RouteSource().apply { items = bottomNav.items }
        val router = DeepLinkRouter(DeepLinkConfig(), source)
        router.getDeepLinks()
        val navigator = GlobalContext.get().get<AnalyticsTracker>()
        val controller = NavHostController(RuntimeEnvironment.getApplication())
        // composable destinations need a ComposeNavigator in the provider, so it is added before
        // the graph is set.
        controller.navigatorProvider.addNavigator(ComposeNavigator())
        controller.graph = controller.createGraph(startDestination = "Home-News") {
            composable("Home-News") {}
            composable("Video") {}
            // The {id} argument lets the later navigate call to DynamicEventDestination/7 match
            // this destination.
            composable("DynamicEventDestination/{id}") {}
        }
        navigator.attachController(controller)
        val resolver = DestinationResolver(navigator, router, LayoutCache())

        assertEquals("Home", resolver.resolve(bottomNav).text)
        // This goes through the tracker, not the controller, so the tracker's own navigation path
        // is exercised.
        navigator.navigateToRoute("Video", isFordeNavigate = true)
        assertEquals("Video", resolver.resolve(bottomNav).text)
        // This navigates on the controller directly. The item must stay Video, the tab the event
        // page was opened from.
        controller.navigate("DynamicEventDestination/7")
        assertEquals("Video", resolver.resolve(bottomNav).text)
    }
}
