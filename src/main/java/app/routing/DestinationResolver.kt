package app.routing

import app.inapp.layout.LayoutCache
import app.navigation4.BottomNavItem
import app.navigation6.AnalyticsTracker
import com.sky.sport.group.destinations.domain.DynamicEventDestination
import navigation.BottomNav
import tabs2.RouteResolver

internal class DestinationResolver(
    private val session: AnalyticsTracker,
    private val router: RouteResolver,
    private val cache: LayoutCache
) {

    fun resolve(bottomNav: BottomNav): BottomNavItem {
        val route = session.currentRoute

        return router.resolve(
            resolveRoute(route),
            bottomNav.items
        )
    }

    // While on a dynamic event destination, the cached route is kept and reused.
    private fun resolveRoute(currentRoute: String?): String? {
        return if (
            // The graph's typed route is the class's qualified name, so the name is looked for in it.
            currentRoute != null && currentRoute.contains(
                DynamicEventDestination::class.simpleName ?: ""
            )
        ) {
            // The first match stores the previous route, and later matches keep it, even when
            // moving from one dynamic event to another.
            val result = cache.lastRoute ?: session.previousRoute
            cache.lastRoute = result
            result
        } else {
            // Clearing here makes the next dynamic event capture a fresh previous route.
            cache.lastRoute = null
            currentRoute
        }
    }
}
