package tabs2

import app.navigation4.BottomNavItem
import app.navigation4.Content
import navigation.ConfigRepository
import navigation.NavGraphDestination
import navigation.SelectedTabIndexDestinations

/**
 * Maps routes to the bottom-navigation tree (DeepLinkRouter in the app): the nav graph's
 * destinations, the tab a route belongs to and the content to show for it.
 */
interface RouteResolver {
    fun getDeepLinks(): List<NavGraphDestination>

    fun findItem(route: String?, items: List<BottomNavItem>): BottomNavItem?

    fun findItemIndex(route: String?): Int

    /** The item a route belongs to, or the first item when none matches. */
    fun resolve(route: String?, items: List<BottomNavItem>): BottomNavItem

    fun getStartRoute(items: List<BottomNavItem>): String

    fun resolveDestination(
        route: String?,
        selectedAndIsOnIndex: SelectedTabIndexDestinations,
        topTabIndex: Int,
    ): Content

    fun setListener(listener: ConfigRepository?)

    fun findItemByRoute(route: String?): BottomNavItem?

    /** The top-tab depth of a bottom item, with every row at its first tab. */
    fun maxTopNavDepth(bottomNavItem: BottomNavItem): SelectedTabIndexDestinations
}
