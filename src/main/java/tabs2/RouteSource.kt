package tabs2

import app.navigation4.BottomNavItem
import navigation.ConfigRepository

/**
 * The bottom-navigation items the routes are built from, as the loaded navigation config gives
 * them, and the listener handed on through RouteResolver.setListener.
 */
class RouteSource {
    var items: List<BottomNavItem> = emptyList()

    var listener: ConfigRepository? = null
}
