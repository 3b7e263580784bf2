package com.sky.sport.navigation.domain

import com.sky.sport.common.domain.navigation.NavigationItem
import com.sky.sport.navigation.AppNavigation
import kotlinx.collections.immutable.ImmutableList

/**
 * Maps routes to the configured bottom and top navigation. Routes are nullable in most calls, so
 * implementations must handle a null route.
 */
interface AppConfigNavigationUtils {
    /**
     * Get the current root bottom nav item selected
     */
    fun currentBottomNav(currentRoute: String?): NavigationItem.BottomNavItem?
    fun currentBottomNav(
        items: List<NavigationItem.BottomNavItem>,
        currentRoute: String?
    ): NavigationItem.BottomNavItem?

    fun currentBottomNavIndex(currentRoute: String?): Int

    /**
     * Create the NavGraph destinations for the current set of feature config
     */
    fun createNavGraphDestinations(): List<AppNavigation.NavGraphDestination>

    /**
     * From a specified base route (e.g. "bottomNavEvents") we can create a route that
     * leads to any of the configured destination routes.
     */
    fun createChildRoute(parentRoute: String, childRoute: String): String

    /**
     * Map the current route to the associated [TopNavItem] for us in [TopTab]
     */
    fun getTopNavForCurrentRoute(
        currentRoute: String?,
        selectedTabIndexes: AppNavigation.BottomNav.SelectedTabIndexDestinations,
        selectedChipNavIndex: Int
    ): NavigationItem
    /**
     * Builds the rows of tabs for topNav; a null topNav must still return a list, possibly empty.
     */
    fun topTabs(
        topNav: NavigationItem.TopNav?,
        selectedTabIndexes: AppNavigation.BottomNav.SelectedTabIndexDestinations,
        selectedChipNavIndex: Int
    ): ImmutableList<AppNavigation.BottomNav.TopTabRow>
    /**
     * Max depth will show how deep we can go when finding underlying [TopNavItem] for each
     * [TopTabRow]. In terms of UI this is just the number of [TopTabRows] to be displayed
     */
    fun maxTopNavDepth(
        bottomNavItem: NavigationItem.BottomNavItem
    ): AppNavigation.BottomNav.SelectedTabIndexDestinations

    /**
     * Unlike currentBottomNav, the return type is non-null, so an item must be produced even when
     * no route matches.
     */
    fun currentBottomNavWithFallback(
        items: List<NavigationItem.BottomNavItem>,
        currentRoute: String?
    ): NavigationItem.BottomNavItem

    /**
     * Returns the start route chosen from the given bottom nav items.
     */
    fun getStartDestination(items: List<NavigationItem.BottomNavItem>): String

    }
