/*
 * Keeps the last BottomNav passed to initBottomNav in memory and hands out its items, so
 * initBottomNav must run first.
 */
package com.sky.sport.navigation.domain

import navigation.BottomNav
import app.navigation4.BottomNavItem
import com.sky.sport.interfaces.crashreporter.CrashReporter

class BottomNavRepositoryImpl(private val crashReporter: CrashReporter) : BottomNavRepository  {
    private var bottomNav: BottomNav? = null
    override fun getBottomNavItems(): List<BottomNavItem> {
        bottomNav?.items.let { bottomNavItems ->
            if (bottomNavItems != null) {
                return bottomNavItems
            }
        }
        // Without a prior initBottomNav, or with null items, the lapse is reported and callers get
        // an empty list, not an exception.
        crashReporter.recordException(IllegalStateException("bottomNav is null - when it should be set"))
        return emptyList()
    }

    override fun initBottomNav(bottomNav: BottomNav) {
        this.bottomNav = bottomNav
    }
}
