package issue6

import androidx.compose.runtime.mutableStateOf
import app.navigation4.Content
import app.navigation6.TestNavigationHost
import com.sky.sport.navigation.NavHeaderContract
import com.sky.sport.navigation.domain.SelectedChipNavRepositoryImpl
import com.sky.sport.navigation.useCase.SelectedChipNavUseCaseImpl
import com.sky.sport.navigation.useCase.SelectedTabsUseCaseImpl
import com.sky.sport.navigationui.domain.TopTabsContractImpl
import com.sky.sport.navigationui.domain.interfaces.TopNavigation
import config.DeepLinkConfig
import issue3.navJson
import navigation.BottomNav
import navigation.NavNode
import navigation2.DeepLinkRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import tabs2.RouteSource
import tabs2.TabNavigator
import tabs2.TabState

/** The source-named deep-link tab selection, over the top-tab contract and the config's top tabs. */
class SelectedTabsUseCaseTest {
    private val topThemes = Regex("\"type\":\"topNav\",\"theme\":(\\{.*?\\}\\}),").find(DeepLinkRouterTest().config)!!.groupValues[1]

    // Home's News tab holds a second row of top tabs.
    private val nestedConfig = DeepLinkRouterTest().config.replace(
        "{\"text\":\"News\",\"content\":{\"type\":\"screen\",\"url\":\"/news\"}}",
        "{\"text\":\"News\",\"content\":{\"type\":\"topNav\",\"theme\":$topThemes,\"items\":[" +
            "{\"text\":\"Latest\",\"content\":{\"type\":\"screen\",\"url\":\"/latest\"}}," +
            "{\"text\":\"Transfers\",\"content\":{\"type\":\"screen\",\"url\":\"/transfers\"}}]}}",
    )

    private fun contract(config: String = DeepLinkRouterTest().config): TopTabsContractImpl {
        val source = RouteSource()
        source.items = (navJson.decodeFromString(NavNode.serializer(), config) as BottomNav).items
        val router = DeepLinkRouter(DeepLinkConfig(), source)
        router.getDeepLinks()
        val state = TabState(router, source)
        val selection = router.maxTopNavDepth(source.items[0])
        state.selectedTabIndex = selection
        val chips = SelectedChipNavUseCaseImpl(SelectedChipNavRepositoryImpl())
        val tabs = TabNavigator(router, state, chips, TestNavigationHost())
        val content = tabs.resolveLink(0, "Home-News-Scores")
        val topNavigation = object : TopNavigation {
            override val selectedTabIndex = mutableStateOf(selection)
            override val isInitialized = true
            override fun setup(currentRoute: String?) {}
            override fun tryResetRowByIndexSelectedTabIndexes(index: Int, chipIndex: Int) {}
            override fun resetAllSelectedTopTabs(chipIndex: Int, navItem: Content?) {}
            override fun getTopTabs(chipIndex: Int, navItem: Content?) = tabs.buildTabs(chipIndex, navItem)
            override fun returnTopNavForCurrentRoute(currentRoute: String?, selectedChipNavIndex: Int) = content
        }
        return TopTabsContractImpl(topNavigation, chips, object : NavHeaderContract {
            override fun returnTopNavForCurrentRoute() = content
        })
    }

    @Test fun aDeepLinkRouteSelectsTheTopTabItsThirdSegmentNames() {
        val contract = contract()
        SelectedTabsUseCaseImpl(contract).invoke("home-Home-scores")
        assertEquals(1, contract.getTopTabs().single().selectedTabIndex)
        // Only a nested (two-row) selection marks the navigation as a deep link.
        assertFalse(contract.isDeepLinkNavigation())
    }

    @Test fun aFourSegmentRouteSelectsTheNestedTabAsADeepLink() {
        val contract = contract(nestedConfig)
        SelectedTabsUseCaseImpl(contract).invoke("home-Home-News-Transfers")
        val rows = contract.getTopTabs()
        assertEquals(listOf("Latest", "Transfers"), rows[1].items.map { it.text })
        assertEquals(0, rows[0].selectedTabIndex)
        assertEquals(1, rows[1].selectedTabIndex)
        assertTrue(contract.isDeepLinkNavigation())
    }

    @Test fun aRouteOfTwoSegmentsSelectsNothing() {
        val contract = contract()
        contract.selectTopTab(1, 0)
        SelectedTabsUseCaseImpl(contract).invoke("home-Home")
        assertEquals(1, contract.getTopTabs().single().selectedTabIndex)
    }
}
