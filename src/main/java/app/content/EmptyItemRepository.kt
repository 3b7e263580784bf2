package app.content

import app.navigation4.BottomNavItem
import app.navigation4.ChipGroupNav
import app.navigation4.Content
import app.navigation4.NavigationHeader
import app.navigation4.NavigationHeaderType
import navigation.ConfigRepository
import navigation.SelectedTabIndexDestinations
import tabs2.RouteResolver

/**
 * RouteResolver that resolves nothing: lookups return null, counts return 0 and item lists are
 * empty, whatever name is passed.
 */
class EmptyItemRepository : RouteResolver {
    private val defaultItem = BottomNavItem(
        NavigationHeader(NavigationHeaderType.Text),
        ChipGroupNav()
    )
    /**
     * Registration is ignored, so a null config is accepted.
     */
    override fun register(config: ConfigRepository?) {

    }

    override fun getItems(): List<BottomNavItem> {
        return emptyList()
    }

    override fun findGroup(name: String?): BottomNavItem? {
        return null
    }
    override fun getCount(name: String?): Int {
        return 0
    }

    override fun joinItems(items: List<BottomNavItem>): String {
        return ""
    }

    override fun createGroup(name: String?, items: List<BottomNavItem>): BottomNavItem? {
        return null
    }

    /**
     * Every view request gets the same shared defaultItem, regardless of name, index or depth.
     */
    override fun createView(
        name: String?,
        index: SelectedTabIndexDestinations?,
        depth: Int
    ):Content= defaultItem
}
