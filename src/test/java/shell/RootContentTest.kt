/*
 * Composes renderContent with dependencies taken from the Koin graph and advances time, once for a
 * config carrying the bottom nav and once for the plain forced-upgrade config. With the bottom
 * nav, the top tabs and bottom items must show. Navigating to an unknown route must then keep
 * "Home-News" and show "Something went wrong". Without it, no text is on screen at all.
 */
package shell

import com.sky.sport.navigation.domain.BottomNavRepository
import navigation.BottomNav
import app.navigation6.AnalyticsTracker
import app.snackbar.SnackbarHandler
import com.sky.sport.config.AppConfig
import com.sky.sport.group.ui.ui.SkyGlobal
import com.sky.sport.navigation.useCase.SelectedChipNavUseCase
import configdecoding.appJson
import configdecoding.navJson
import composeui.advance
import composeui.host
import composeui.texts
import navigation.NavNode
import navigation2.DeepLinkRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import tabs2.TabNavigator
import tabs2.TabState
import utils.renderContent

/**
 * The root content (renderContent) for an app config: the shell over the
 * config's bottom nav with the navigator's failed navigation shown in a snackbar; a forced upgrade
 * shows no shell.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RootContentTest {
    /**
     * Clears the global Koin context after each test.
     */
    @After fun stop() { stopKoin() }

    /**
     * Builds the same router, navigator and TabNavigator wiring the shell needs, and hosts
     * renderContent for the given config. It returns the activity together with the navigator so
     * tests can navigate after 500 ms have passed.
     */
    private fun show(config: AppConfig): Pair<androidx.activity.ComponentActivity, AnalyticsTracker> {
        val koin = GlobalContext.get()
        val router = koin.get<DeepLinkRouter>()
        val navigator = koin.get<AnalyticsTracker>()
        val tabs = TabNavigator(router, TabState(router, koin.get()), koin.get<SelectedChipNavUseCase>(), navigator)
        val activity = host {
            SkyGlobal {
                renderContent(
                    config, null, {}, {}, null, null, null, null, null, null, null, null, null, null, null,
                    navigator, tabs, router, null, koin.get<SnackbarHandler>(),
                )
            }
        }
        advance(500)
        return activity to navigator
    }

    @Test fun theConfigsBottomNavGetsTheShellAndAFailedNavigationASnackbar() {
        val bottomNav = navJson.decodeFromString(NavNode.serializer(), DeepLinkRouterTest().config)
        // Seeded before show, so the repository already holds the bottom nav when the content
        // first composes.
        GlobalContext.get().get<BottomNavRepository>().initBottomNav(bottomNav as BottomNav)
        val (activity, navigator) = show(appJson.decodeFromString(AppConfig.serializer(), forceUpgradeConfig).copy(navigation = bottomNav))
        // The tab row subcomposes its tabs in the layout pass.
        shell.layOut(activity.window.decorView)
        assertTrue(texts(activity).containsAll(listOf("News", "Scores", "Home", "Video")))

        // The navigator is driven directly, not through a click, so the failure path is all that
        // is tested.
        navigator.navigateToRoute("no-such-route")
        advance(500)
        // The failed navigation leaves the route on the first item's start route.
        assertEquals("Home-News", navigator.currentRoute)
        assertTrue(texts(activity).toString(), "Something went wrong" in texts(activity))
    }

    @Test fun aForcedUpgradeShowsNoShell() {
        // No navigation is copied in, so the forced upgrade path draws no shell and texts finds
        // nothing.
        val (activity, _) = show(appJson.decodeFromString(AppConfig.serializer(), forceUpgradeConfig))
        assertEquals(emptyList<String>(), texts(activity))
    }
}
