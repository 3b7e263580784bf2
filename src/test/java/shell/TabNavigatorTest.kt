/*
 * Builds a TabNavigator over the shared navigation config, with the tab state's stored selection
 * preset to the given index. It checks three things: the rows resolved for a route, their reset,
 * and item selection from a list of deep-link segments. Each tabs() call creates its own router,
 * state and navigator, so tests do not share selection.
 */
package shell

import app.navigation4.TopNav
import app.navigation5.ItemSelector
import app.navigation6.TestNavigationHost
import com.sky.sport.group.destinations.domain.WebDestination
import com.sky.sport.navigation.domain.SelectedChipNavRepositoryImpl
import com.sky.sport.navigation.useCase.SelectedChipNavUseCaseImpl
import config.DeepLinkConfig
import configdecoding.navJson
import navigation.BottomNav
import navigation.NavNode
import navigation.SelectedTabIndexDestinations
import navigation2.DeepLinkRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import tabs2.RouteSource
import tabs2.TabNavigator
import tabs2.TabState

/** Top tabs built from the navigation config for the current route, and the reset of their rows. */
class TabNavigatorTest {
    private fun tabs(selected: Int): TabNavigator {
        val source = RouteSource()
        source.items = (navJson.decodeFromString(NavNode.serializer(), DeepLinkRouterTest().config) as BottomNav).items
        val router = DeepLinkRouter(DeepLinkConfig(), source)
        router.getDeepLinks()
        val state = TabState(router, source)
        // Presets the stored selection. The first test reads this nested value back as the row's
        // selected index 1.
        state.selectedTabIndex = SelectedTabIndexDestinations(1, mutableListOf(mutableListOf(selected)))
        return TabNavigator(router, state, SelectedChipNavUseCaseImpl(SelectedChipNavRepositoryImpl()), TestNavigationHost())
    }

    @Test fun tabRowsForARouteAndTheirReset() {
        val tabs = tabs(1)

        // Resolves the route for bottom item 0 to its top nav, whose single row holds News and
        // Scores.
        val content = tabs.resolveLink(0, "Home-News-Scores")
        val rows = tabs.buildTabs(0, content)
        assertEquals(listOf("News", "Scores"), rows.single().items.map { it.text })
        assertEquals(1, rows.single().selectedTabIndex)
        // Web pages have no top tabs.
        assertNull(tabs.resolveLink(0, WebDestination::class.qualifiedName + "/x"))

        // After the reset, the same content builds its row with index 0 selected.
        tabs.resetTabs()
        assertEquals(0, tabs.buildTabs(0, content as TopNav).single().selectedTabIndex)
    }

    @Test fun aDeepLinkSelectsTheMatchingTopTab() {
        val tabs = tabs(0)
        // The navigator's route (an unknown one here) shows the first bottom item's top tabs.
        ItemSelector(tabs).selectItem(listOf("home", "Home", "scores"))
        assertEquals(1, tabs.getTabRows().single().selectedTabIndex)
    }
}
