/*
 * Drives the whole root shell under Robolectric with native graphics and checks that an
 * event-centre link click opens its event centre. The Koin-provided RouteSource and
 * BottomNavRepository are filled with the DeepLinkRouterTest config before the router, tracker and
 * tab navigator are taken and SportScreenLambda is composed into a host activity. A link is then
 * clicked through NavigationClickHandler. The navigation state must move to the event-centre
 * route, and the Koin EventCentreUseCase must cache the link's title. The screen must show the
 * title, tabs and the timeline item fetched from a local HttpServer exactly once.
 */
package shell

import com.sky.sport.navigation.domain.BottomNavRepository
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ViewRootForTest
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.navigation6.AnalyticsTracker
import app.state3.BooleanStateGate
import app.theme.LocalWindowStyles
import app.theme.WindowStyles
import app.ui.bindings.SportScreenLambda
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.eventcentre.usecase.EventCentreUseCase
import com.sky.sport.group.ui.ui.SkyGlobal
import com.sky.sport.navigation.useCase.SelectedChipNavUseCase
import configdecoding.navJson
import composeui.advance
import composeui.host
import composeui.texts
import kotlinx.serialization.json.Json
import navigation.BottomNav
import navigation.NavNode
import navigation.NavigationState
import navigation.WelvaZoRoutes
import navigation2.DeepLinkRouter
import navigation2.NavigationClickHandler
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import tabs2.RouteSource
import tabs2.TabNavigator
import tabs2.TabState

/**
 * The root shell's event-centre route: an event-centre link click opens it, and it shows the
 * link's event centre (title, tab row) with its timeline tab loaded from the served timeline.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EventCentreRouteTest {
    @After fun stop() { stopKoin() }

    /** Lays the compose views out, as a frame drawn on a device would. */
    private fun layout(view: View) {
        // Robolectric draws no frames, so measure and layout of a Compose root run only through
        // this call. The recursion reaches roots nested in view groups.
        if (view is ViewRootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) for (i in 0 until view.childCount) layout(view.getChildAt(i))
    }

    @Test fun anEventCentreLinkOpensItsEventCentre() {
        val koin = GlobalContext.get()
        val requested = mutableListOf<String>()
        val timeline = """{"autoRefresh":0,"items":[
            {"type":"timeline-event-item","uniqueId":"t1","displayTime":"14:00","headline":"Lights out","contentDescription":"Lights out"}]}"""
        // The timeline tab's fetcher (the start's DataFetcher, plain HTTP) reads from a local server.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Each request appends its path, so the final check also shows the timeline was fetched
        // exactly once.
        server.serveJson("/timeline") { requested += "/timeline"; 200 to timeline }
        server.start()
        // The server is created on port 0, which lets the system pick a free port, so the url is
        // built from the port it actually got.
        val timelineUrl = "http://127.0.0.1:${server.address.port}/timeline"
        val bottomNav = navJson.decodeFromString(NavNode.serializer(), DeepLinkRouterTest().config) as BottomNav
        // The items and bottom nav are put into Koin's singletons before the router is taken and
        // composition starts.
        koin.get<RouteSource>().items = bottomNav.items
        koin.get<BottomNavRepository>().initBottomNav(bottomNav)
        val router = koin.get<DeepLinkRouter>()
        val navigator = koin.get<AnalyticsTracker>()
        // TabState and TabNavigator are built here over the Koin router rather than taken from
        // Koin.
        val tabs = TabNavigator(router, TabState(router, koin.get()), koin.get<SelectedChipNavUseCase>(), navigator)
        val state = NavigationState()

        val activity = host {
            // A compact, non-tablet window style is provided to the shell.
            SkyGlobal { CompositionLocalProvider(LocalWindowStyles provides WindowStyles(isTablet = false, isLargeScreen = false, isCompact = true)) {
                SportScreenLambda(
                    state, null, null, null, BooleanStateGate(), router, null, null, null, null, navigator, null, null,
                    LocalLifecycleOwner.current, bottomNav, tabs, { _: Any? -> }, {}, 1,
                ).invoke(currentComposer, 0)
            } }
        }
        // The start screen gets 500 ms of frame time first, and the event-centre title must not be
        // shown before the click.
        advance(500)
        assertTrue("Grand Prix" !in texts(activity))

        val link = Component.Link.WelvaZo(
            title = "Grand Prix",
            stream = Component.Link.WelvaZo.Stream(channelId = "ch1", channelName = "Main Event"),
            content = Json.parseToJsonElement(eventTabs.replace("http://127.0.0.1/timeline", timelineUrl)),
        )
        // The click runs on the activity's UI thread, where navigation changes are made.
        activity.runOnUiThread { NavigationClickHandler.handleClick("Grand Prix", link, navigator, null, null, null) }
        advance(200)
        assertEquals(WelvaZoRoutes.route, state.currentRoute.value)
        assertEquals("Grand Prix", koin.get<EventCentreUseCase>().cache?.title)
        // Polls for up to 5 s, laying out and advancing 32 ms of frame time each round, because
        // the fetch answers off the main thread. The loop ends early once the headline shows.
        val until = System.currentTimeMillis() + 5_000
        while ("Lights out" !in texts(activity) && System.currentTimeMillis() < until) { Thread.sleep(10); layout(activity.window.decorView); advance(32) }
        val shown = texts(activity)
        // The message lists the texts found, so a failure shows what was on screen.
        assertTrue(shown.toString(), shown.containsAll(listOf("Grand Prix", "Timeline", "Streams", "Guide", "Lights out")))
        assertEquals(listOf("/timeline"), requested)
        // stop(0) closes the server without waiting for open exchanges.
        server.stop(0)
    }
}
