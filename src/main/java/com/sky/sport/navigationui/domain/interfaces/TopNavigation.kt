package com.sky.sport.navigationui.domain.interfaces

import androidx.compose.runtime.MutableState

import com.sky.sport.common.domain.navigation.NavigationItem
import com.sky.sport.navigation.AppNavigation

import kotlinx.collections.immutable.ImmutableList

/**
 * Selected tab state is a Compose MutableState, so any composable reading it recomposes when it
 * changes.
 */
interface TopNavigation {
    val selectedTabIndex: MutableState<AppNavigation.BottomNav.SelectedTabIndexDestinations>

    val isInitialized: Boolean

    fun setup(currentRoute: String?)

    /**
     * chipIndex picks which chip's top tab rows are read or reset.
     */
    fun tryResetRowByIndexSelectedTabIndexes(index: Int, chipIndex: Int)
    fun resetAllSelectedTopTabs(chipIndex: Int, navItem: NavigationItem?)
    fun getTopTabs(chipIndex: Int, navItem: NavigationItem?): ImmutableList<AppNavigation.BottomNav.TopTabRow>
    fun returnTopNavForCurrentRoute(currentRoute: String?, selectedChipNavIndex: Int): NavigationItem?
}
