package app.navigation5

import tabs2.RouteSource

/**
 * What the navigator's destination listener matches a new route against: the bottom-navigation
 * items ([routeSource]) and the resolver that finds the item a route belongs to ([routeMatcher]).
 */
class RouteResolver(
    val routeSource: RouteSource,
    val routeMatcher: tabs2.RouteResolver,
)
