package com.sky.sport.navigation.domain

import com.sky.sport.common.domain.navigation.NavigationItem
import com.sky.sport.navigation.AppNavigation

/**
 * getBottomNavItems depends on initBottomNav having been called first.
 */
interface BottomNavRepository {
    fun getBottomNavItems(): List<NavigationItem.BottomNavItem>
    fun initBottomNav(bottomNav: AppNavigation.BottomNav)
}
