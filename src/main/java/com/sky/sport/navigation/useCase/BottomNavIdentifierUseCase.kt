/*
 * Decides whether a route is a bottom nav item's root screen.
 */
package com.sky.sport.navigation.useCase

interface BottomNavIdentifierUseCase {
    fun currentRouteIsOnRootScreen(currentRoute: String): Boolean
}
