/*
 * Loads the deep-link test config as bottom-nav items into RouteSource, builds a NavHostController
 * with three composable routes and attaches it to the analytics tracker. It then checks which item
 * the graph's DestinationResolver reports as current. The resolver is a single, and it keeps
 * reporting the item that was current before a dynamic event route opened, both while that route
 * is open and after it is popped.
 */
package koingraph

import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import app.inapp.layout.LayoutCache
import app.navigation6.AnalyticsTracker
import app.routing.DestinationResolver
import configdecoding.navJson
import shell.DeepLinkRouterTest
import navigation.BottomNav
import navigation.NavNode
import navigation2.DeepLinkRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tabs2.RouteSource

/** The start's coreModule: its DestinationResolver (DefinitionLambda(0)) works over the graph's navigator, router and route cache. */
@RunWith(RobolectricTestRunner::class)
class CoreModuleTest {
    @After fun stop() { stopKoin() }

    @Test fun theGraphsDestinationResolverKeepsTheItemADynamicEventWasOpenedFrom() {
        val koin = GlobalContext.get()
        val bottomNav = navJson.decodeFromString(NavNode.serializer(), DeepLinkRouterTest().config) as BottomNav
        koin.get<RouteSource>().items = bottomNav.items
        // getDeepLinks is called before any resolving; its result is not used here.
        koin.get<DeepLinkRouter>().getDeepLinks()
        val controller = NavHostController(RuntimeEnvironment.getApplication())
        // A ComposeNavigator must be registered before createGraph can build composable
        // destinations.
        controller.navigatorProvider.addNavigator(ComposeNavigator())
        controller.graph = controller.createGraph(startDestination = "Home-News") {
            composable("Home-News") {}
            composable("Video") {}
            composable("DynamicEventDestination/{id}") {}
        }
        koin.get<AnalyticsTracker>().attachController(controller)
        val resolver = koin.get<DestinationResolver>()
        assertSame(resolver, koin.get<DestinationResolver>())

        // At the start destination, the resolved item's text is Home.
        assertEquals("Home", resolver.resolve(bottomNav).text)
        controller.navigate("Video")
        controller.navigate("DynamicEventDestination/7")
        assertEquals("Video", resolver.resolve(bottomNav).text)
        // While the dynamic event route is on top, the layout cache records the route it was
        // opened from.
        assertEquals("Video", koin.get<LayoutCache>().lastRoute)
        controller.popBackStack()
        assertEquals("Video", resolver.resolve(bottomNav).text)
        // Popping back to Video clears that record.
        assertNull(koin.get<LayoutCache>().lastRoute)
    }
}
