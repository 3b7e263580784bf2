package shell

import app.navigation4.TopNav
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.sky.sport.navigation.domain.AppConfigNavigationUtils
import com.sky.sport.navigation.domain.BottomNavRepository
import com.sky.sport.navigation.useCase.BottomNavIdentifierUseCase
import configdecoding.navJson
import navigation.BottomNav
import navigation.NavNode
import navigation.SelectedTabIndexDestinations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import tabs2.RouteSource

/**
 * The app's Koin graph (App) with navigationDependencies: the bottom-nav use case tells whether a
 * route is on a bottom tab's root, over the router as AppConfigNavigationUtils; before the bottom
 * nav is set it answers no and the crash reporter records the fault.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationDependenciesTest {
    @After fun stop() { stopKoin() }

    @Test fun bottomNavRootsFromTheAppGraph() {
        val koin = GlobalContext.get()
        val useCase = koin.get<BottomNavIdentifierUseCase>()
        val recorded = FirebaseCrashlytics.getInstance().recordedExceptions
        val before = recorded.size

        assertFalse(useCase.currentRouteIsOnRootScreen("Home-News"))
        assertEquals(before + 1, recorded.size)
        assertTrue(recorded.last() is IllegalStateException)

        val bottomNav = navJson.decodeFromString(NavNode.serializer(), DeepLinkRouterTest().config) as BottomNav
        koin.get<RouteSource>().items = bottomNav.items
        val utils = koin.get<AppConfigNavigationUtils>()
        utils.createNavGraphDestinations()
        koin.get<BottomNavRepository>().initBottomNav(bottomNav)

        assertTrue(useCase.currentRouteIsOnRootScreen("Home-News-Scores"))
        assertTrue(useCase.currentRouteIsOnRootScreen("Video"))
        assertFalse(useCase.currentRouteIsOnRootScreen("Elsewhere"))
        assertEquals(before + 1, recorded.size)

        // The top tabs of the Home tab, the second one selected.
        val home = bottomNav.items.first()
        assertEquals(1, utils.maxTopNavDepth(home).maxDepth)
        val rows = utils.topTabs(home.content as TopNav, SelectedTabIndexDestinations(1, listOf(mutableListOf(1))), 0)
        assertEquals(listOf("News", "Scores"), rows.single().items.map { it.text })
        assertEquals(1, rows.single().selectedTabIndex)
    }
}
