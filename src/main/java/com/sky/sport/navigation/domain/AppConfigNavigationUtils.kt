package com.sky.sport.navigation.domain

import navigation.SelectedTabIndexDestinations
import navigation.TopTabRow
import navigation.NavGraphDestination
import app.navigation4.BottomNavItem
import app.navigation4.TopNav
import app.navigation4.Content
import kotlinx.collections.immutable.ImmutableList

/**
 * Maps routes to the configured bottom and top navigation. Routes are nullable in most calls, so
 * implementations must handle a null route.
 */
interface AppConfigNavigationUtils {
    /**
     * Get the current root bottom nav item selected
     */
    fun currentBottomNav(currentRoute: String?): BottomNavItem?
    fun currentBottomNav(
        items: List<BottomNavItem>,
        currentRoute: String?
    ): BottomNavItem?

    fun currentBottomNavIndex(currentRoute: String?): Int

    /**
     * Create the NavGraph destinations for the current set of feature config
     */
    fun createNavGraphDestinations(): List<NavGraphDestination>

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
        selectedTabIndexes: SelectedTabIndexDestinations,
        selectedChipNavIndex: Int
    ): Content
    /**
     * Builds the rows of tabs for topNav; a null topNav must still return a list, possibly empty.
     */
    fun topTabs(
        topNav: TopNav?,
        selectedTabIndexes: SelectedTabIndexDestinations,
        selectedChipNavIndex: Int
    ): ImmutableList<TopTabRow>
    /**
     * Max depth will show how deep we can go when finding underlying [TopNavItem] for each
     * [TopTabRow]. In terms of UI this is just the number of [TopTabRows] to be displayed
     */
    fun maxTopNavDepth(
        bottomNavItem: BottomNavItem
    ): SelectedTabIndexDestinations

    /**
     * Unlike currentBottomNav, the return type is non-null, so an item must be produced even when
     * no route matches.
     */
    fun currentBottomNavWithFallback(
        items: List<BottomNavItem>,
        currentRoute: String?
    ): BottomNavItem

    /**
     * Returns the start route chosen from the given bottom nav items.
     */
    fun getStartDestination(items: List<BottomNavItem>): String

    }
