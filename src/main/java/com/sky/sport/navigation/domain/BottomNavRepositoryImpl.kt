package com.sky.sport.navigation.domain

import com.sky.sport.common.domain.navigation.NavigationItem
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.navigation.AppNavigation

class BottomNavRepositoryImpl(private val crashReporter: CrashReporter) : BottomNavRepository  {
    /**
     * Stays null until initBottomNav is called.
     */
    private var bottomNav: AppNavigation.BottomNav? = null
    override fun getBottomNavItems(): List<NavigationItem.BottomNavItem> {
        bottomNav?.items.let { bottomNavItems ->
            if (bottomNavItems != null) {
                return bottomNavItems
            }
        }
        // Reached when items are read before initBottomNav. The problem is reported rather than
        // thrown, and callers get an empty list.
        crashReporter.recordException(IllegalStateException("bottomNav is null - when it should be set"))
        return emptyList()
    }

    override fun initBottomNav(bottomNav: AppNavigation.BottomNav) {
        this.bottomNav = bottomNav
    }
}
