package shell

import com.sky.sport.navigation.domain.BottomNavRepository
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.navigation6.AnalyticsTracker
import app.state3.BooleanStateGate
import app.ui.bindings.SportScreenLambda
import com.sky.sport.group.ui.ui.SkyGlobal
import com.sky.sport.navigation.useCase.SelectedChipNavUseCase
import configdecoding.navJson
import composeui.advance
import composeui.click
import composeui.host
import composeui.texts
import navigation.BottomNav
import navigation.NavNode
import navigation.NavigationState
import navigation2.DeepLinkRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The root shell (SportScreenLambda over showSportScreen) on the start's Koin graph: header, top tabs
 * and bottom navigation built from a navigation config, and a bottom item's click through the navigator.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RootShellTest {
    @After fun stop() { stopKoin() }

    private val config = DeepLinkRouterTest().config.replace(
        """{"text":"Video","icon":"video","header":{"type":"logo"}""",
        """{"text":"Video","icon":"video","header":{"type":"text","text":"Clips"}""",
    )

    @Test fun shellShowsTheConfigAndABottomItemOpensItsRoute() {
        val koin = GlobalContext.get()
        val bottomNav = navJson.decodeFromString(NavNode.serializer(), config) as BottomNav
        koin.get<RouteSource>().items = bottomNav.items
        koin.get<BottomNavRepository>().initBottomNav(bottomNav)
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
        // The start route is the first item's: the logo header, its top tabs, and both bottom items.
        assertEquals("Home-News", state.currentRoute.value)
        // The tab row subcomposes its tabs in the layout pass.
        shell.layOut(activity.window.decorView)
        val start = texts(activity)
        assertTrue(start.toString(), start.containsAll(listOf("Sport", "News", "Scores", "Home", "Video")))

        click(activity, "Video")
        advance(100)
        assertEquals("Video", navigator.currentRoute)
        val video = texts(activity)
        // The Video item's text header; it has no top tabs.
        assertTrue(video.toString(), video.contains("Clips"))
        assertFalse(video.toString(), video.contains("News"))
    }
}
