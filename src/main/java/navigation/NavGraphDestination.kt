/*
 * A value holder tying a route string to the NavItem it shows and an optional deep-link id.
 * Equality covers all three, so two destinations with equal routes but different deep-link ids
 * differ, and a null id contributes 0 to the hash.
 */
package navigation

import app.navigation4.NavItem

class NavGraphDestination(
    val route: String,
    val item: NavItem,
    val deepLinkId: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavGraphDestination) return false

        if (route != other.route) return false
        if (item != other.item) return false
        if (deepLinkId != other.deepLinkId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = route.hashCode()
        result = 31 * result + item.hashCode()
        result = 31 * result + (deepLinkId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "NavGraphDestination(route=$route, item=$item, deepLinkId=$deepLinkId)"
}
