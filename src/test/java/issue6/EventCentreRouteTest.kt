package issue6

import androidx.compose.runtime.currentComposer
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.navigation6.AnalyticsTracker
import app.state3.BooleanStateGate
import app.ui.bindings.SportScreenLambda
import com.sky.sport.eventcentre.usecase.EventCentreUseCase
import com.sky.sport.group.ui.ui.SkyGlobal
import com.sky.sport.navigation.useCase.SelectedChipNavUseCase
import issue3.navJson
import issue7.advance
import issue7.host
import issue7.texts
import navigation.BottomNav
import navigation.NavNode
import navigation.NavigationState
import navigation.WelvaZoRoutes
import navigation2.DeepLinkRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import tabs2.RouteSource
import tabs2.TabNavigator
import tabs2.TabState

/** The root shell's event-centre route: navigating to it shows the open event centre's screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EventCentreRouteTest {
    @After fun stop() { stopKoin() }

    @Test fun eventCentreRouteShowsTheOpenEventCentre() {
        val koin = GlobalContext.get()
        loadKoinModules(module { single<EventCentreUseCase> { eventCentre(eventTabs) } })
        val bottomNav = navJson.decodeFromString(NavNode.serializer(), DeepLinkRouterTest().config) as BottomNav
        koin.get<RouteSource>().items = bottomNav.items
        val router = koin.get<DeepLinkRouter>()
        val navigator = koin.get<AnalyticsTracker>()
        val tabs = TabNavigator(router, TabState(router, koin.get()), koin.get<SelectedChipNavUseCase>(), navigator)
        val state = NavigationState()

        val activity = host {
            SkyGlobal { SportScreenLambda(
                state, null, null, null, BooleanStateGate(), router, null, null, null, null, navigator, null, null,
                LocalLifecycleOwner.current, bottomNav, tabs, { _: Any? -> }, {}, 1,
            ).invoke(currentComposer, 0) }
        }
        advance(500)
        assertTrue("Grand Prix" !in texts(activity))

        activity.runOnUiThread { navigator.navigateToRoute(WelvaZoRoutes.route) }
        advance(200)
        assertEquals(WelvaZoRoutes.route, state.currentRoute.value)
        val shown = texts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("Grand Prix", "Timeline", "Streams", "Guide")))
    }
}
