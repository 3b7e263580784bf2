/*
 * Holds the bottom nav configuration, set once and read back as items.
 */
package com.sky.sport.navigation.domain

import navigation.BottomNav
import app.navigation4.BottomNavItem

interface BottomNavRepository {
    fun getBottomNavItems(): List<BottomNavItem>
    fun initBottomNav(bottomNav: BottomNav)
}
