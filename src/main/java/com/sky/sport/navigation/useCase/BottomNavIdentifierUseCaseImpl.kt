/*
 * Looks up the bottom nav item that matches a route among the repository's items, then treats the
 * route as a root screen when it begins with that item's slug.
 */
package com.sky.sport.navigation.useCase

import app.navigation4.BottomNavItem
import com.sky.sport.navigation.domain.AppConfigNavigationUtils
import com.sky.sport.navigation.domain.BottomNavRepository

class BottomNavIdentifierUseCaseImpl(
    private val navConfigUtils: AppConfigNavigationUtils,
    private val bottomNavRepository: BottomNavRepository
) : BottomNavIdentifierUseCase {

    override fun currentRouteIsOnRootScreen(currentRoute: String): Boolean {
        val currentBottomNavItem = navConfigUtils.currentBottomNav(
            items = bottomNavRepository.getBottomNavItems(),
            currentRoute = currentRoute
        )
        // No matching item gives false; for example, slug "scores" and route "scores-live" give
        // true.
        return currentBottomNavItem?.let { bottomNavItem ->
            isBottomNavRoot(bottomNavItem, currentRoute)
        } ?: false
    }

    fun isBottomNavRoot(
        bottomNavItem: BottomNavItem,
        currentRoute: String
    ): Boolean {
        return currentRoute.startsWith(bottomNavItem.navigationSlug.slug)
    }
}
