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
import navigation.SelectedTabIndexDestinations
import navigation2.DeepLinkRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import tabs2.RouteSource
import tabs2.TabNavigator
import tabs2.TabState

/** The source-named deep-link tab selection, over the top-tab contract and the config's top tabs. */
class SelectedTabsUseCaseTest {
    private fun contract(): TopTabsContractImpl {
        val source = RouteSource()
        source.items = (navJson.decodeFromString(NavNode.serializer(), DeepLinkRouterTest().config) as BottomNav).items
        val router = DeepLinkRouter(DeepLinkConfig(), source)
        router.getDeepLinks()
        val state = TabState(router, source)
        val selection = SelectedTabIndexDestinations(1, mutableListOf(mutableListOf(0)))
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

    @Test fun aRouteOfTwoSegmentsSelectsNothing() {
        val contract = contract()
        contract.selectTopTab(1, 0)
        SelectedTabsUseCaseImpl(contract).invoke("home-Home")
        assertEquals(1, contract.getTopTabs().single().selectedTabIndex)
    }
}
