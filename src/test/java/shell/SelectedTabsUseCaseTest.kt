/*
 * Builds the top-tab contract from the same navigation config that the router tests decode, then
 * checks how dash-separated route strings select top tabs. contract() decodes the bottom nav and
 * hands its items to the router's source. It then loads the deep links, initialises the bottom-nav
 * repository and sets up the top navigation on "Home-News". Both the router and the repository are
 * passed into the top navigation, so they are prepared first. Each contract() call reassigns the
 * lateinit topNavigation, which lets tests reach it directly.
 */
package shell

import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.navigation.NavHeaderContract
import com.sky.sport.navigation.domain.BottomNavRepositoryImpl
import com.sky.sport.navigation.domain.SelectedChipNavRepositoryImpl
import com.sky.sport.navigation.useCase.SelectedChipNavUseCaseImpl
import com.sky.sport.navigation.useCase.SelectedTabsUseCaseImpl
import com.sky.sport.navigationui.domain.TopNavigationImpl
import com.sky.sport.navigationui.domain.TopNavigationRepositoryImpl
import com.sky.sport.navigationui.domain.TopTabsContractImpl
import com.sky.sport.group.destinations.domain.WebDestination
import config.DeepLinkConfig
import configdecoding.navJson
import navigation.BottomNav
import navigation.NavNode
import navigation2.DeepLinkRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import tabs2.RouteSource

/**
 * The source-named deep-link tab selection: the top-tab contract over the source-named top navigation
 * and its selection state, on the router's reading of the navigation config.
 */
class SelectedTabsUseCaseTest {
    /**
     * A no-op crash reporter. The bottom-nav repository requires one, but no test asserts on what
     * it records.
     */
    private val crashReporter = object : CrashReporter {
        override val vendorId = "test"
        override fun isEnabled() = true
        override fun enable() {}
        override fun disable() {}
        override fun initialise() {}
        override fun recordException(throwable: Throwable) {}
        override fun recordLog(msg: String) {}
    }

    /**
     * Captures the theme object of the first top-nav node in the shared config, matching
     * non-greedily up to the first closing "}}". The inserted nested row then reuses a theme that
     * decodes. If the config stops matching, the !! fails at once.
     */
    private val topThemes = Regex("\"type\":\"topNav\",\"theme\":(\\{.*?\\}\\}),").find(DeepLinkRouterTest().config)!!.groupValues[1]

    // Home's News tab holds a second row of top tabs.
    private val nestedConfig = DeepLinkRouterTest().config.replace(
        "{\"text\":\"News\",\"content\":{\"type\":\"screen\",\"url\":\"/news\"}}",
        "{\"text\":\"News\",\"content\":{\"type\":\"topNav\",\"theme\":$topThemes,\"items\":[" +
            "{\"text\":\"Latest\",\"content\":{\"type\":\"screen\",\"url\":\"/latest\"}}," +
            "{\"text\":\"Transfers\",\"content\":{\"type\":\"screen\",\"url\":\"/transfers\"}}]}}",
    )

    private lateinit var topNavigation: TopNavigationImpl

    /**
     * Each call builds a fresh object graph, so selections made in one test never reach another.
     * The header contract asks for the "Home-News" top nav at the currently selected chip index.
     */
    private fun contract(config: String = DeepLinkRouterTest().config): TopTabsContractImpl {
        val bottomNav = navJson.decodeFromString(NavNode.serializer(), config) as BottomNav
        val source = RouteSource()
        source.items = bottomNav.items
        val router = DeepLinkRouter(DeepLinkConfig(), source)
        // Loads the router's deep links from the items just set on its source.
        router.getDeepLinks()
        val bottomNavRepository = BottomNavRepositoryImpl(crashReporter)
        bottomNavRepository.initBottomNav(bottomNav)
        val chips = SelectedChipNavUseCaseImpl(SelectedChipNavRepositoryImpl())
        topNavigation = TopNavigationImpl(router, TopNavigationRepositoryImpl(router, bottomNavRepository))
        topNavigation.setup("Home-News")
        return TopTabsContractImpl(topNavigation, chips, object : NavHeaderContract {
            override fun returnTopNavForCurrentRoute() =
                topNavigation.returnTopNavForCurrentRoute("Home-News", chips.getSelectedChipNavIndex())
        })
    }

    @Test fun aDeepLinkRouteSelectsTheTopTabItsThirdSegmentNames() {
        val contract = contract()
        // "home-Home-scores" has three segments, and the third names the tab, which is index 1 in
        // the single row.
        SelectedTabsUseCaseImpl(contract).invoke("home-Home-scores")
        assertEquals(1, contract.getTopTabs().single().selectedTabIndex)
        // Only a nested (two-row) selection marks the navigation as a deep link.
        assertFalse(contract.isDeepLinkNavigation())
    }

    @Test fun aFourSegmentRouteSelectsTheNestedTabAsADeepLink() {
        val contract = contract(nestedConfig)
        // This route has four segments. The third picks News (index 0) in the first row and the
        // fourth picks Transfers (index 1) in the nested row.
        SelectedTabsUseCaseImpl(contract).invoke("home-Home-News-Transfers")
        val rows = contract.getTopTabs()
        assertEquals(listOf("Latest", "Transfers"), rows[1].items.map { it.text })
        assertEquals(0, rows[0].selectedTabIndex)
        assertEquals(1, rows[1].selectedTabIndex)
        assertTrue(contract.isDeepLinkNavigation())
    }

    @Test fun aRouteOfTwoSegmentsSelectsNothing() {
        val contract = contract()
        // Preselects tab 1 so the test can show that a route of two segments leaves that selection
        // in place.
        contract.selectTopTab(1, 0)
        SelectedTabsUseCaseImpl(contract).invoke("home-Home")
        assertEquals(1, contract.getTopTabs().single().selectedTabIndex)
    }

    @Test fun webRoutesHaveNoTopNavAndAResetSelectsTheFirstTabs() {
        val contract = contract()
        // A route named after the web destination class yields no top nav.
        assertNull(topNavigation.returnTopNavForCurrentRoute(WebDestination::class.qualifiedName, 0))
        contract.selectTopTab(1, 0)
        // Resetting with the "Home-News" top nav returns the selection from 1 to index 0.
        topNavigation.resetAllSelectedTopTabs(0, topNavigation.returnTopNavForCurrentRoute("Home-News", 0))
        assertEquals(0, contract.getTopTabs().single().selectedTabIndex)
    }
}
