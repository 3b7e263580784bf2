/*
 * Implements RouteResolver as a no-op. Registering a listener does nothing, lookups return null or
 * an empty list, and resolveDestination and resolve always return one shared fallback item.
 */
package app.content

import app.navigation4.BottomNavItem
import app.navigation4.ChipGroupNav
import app.navigation4.Content
import app.navigation4.NavigationHeader
import app.navigation4.NavigationHeaderType
import navigation.ConfigRepository
import navigation.NavGraphDestination
import navigation.SelectedTabIndexDestinations
import tabs2.RouteResolver

class EmptyItemRepository : RouteResolver {
    /**
     * Built once per repository instance with a Text header and an empty ChipGroupNav, so every
     * resolve call returns this same object.
     */
    private val defaultItem = BottomNavItem(
        NavigationHeader(NavigationHeaderType.Text),
        ChipGroupNav()
    )
    override fun setListener(config: ConfigRepository?) {

    }

    override fun getDeepLinks(): List<NavGraphDestination> {
        return emptyList()
    }

    override fun findItemByRoute(name: String?): BottomNavItem? {
        return null
    }
    /**
     * Returns 0 although findItemByRoute matches nothing, so callers get the first index rather
     * than a not-found value.
     */
    override fun findItemIndex(name: String?): Int {
        return 0
    }

    /**
     * Ignores items and returns an empty route even when the list is non-empty.
     */
    override fun getStartRoute(items: List<BottomNavItem>): String {
        return ""
    }

    override fun findItem(name: String?, items: List<BottomNavItem>): BottomNavItem? {
        return null
    }

    override fun resolveDestination(
        name: String?,
        index: SelectedTabIndexDestinations,
        depth: Int
    ):Content= defaultItem

    /** Nothing matches, so every route falls back to the shared defaultItem. */
    override fun resolve(route: String?, items: List<BottomNavItem>): BottomNavItem = defaultItem

    /** The default item has no top tabs. */
    override fun maxTopNavDepth(bottomNavItem: BottomNavItem): SelectedTabIndexDestinations =
        SelectedTabIndexDestinations(0, emptyList())
}
