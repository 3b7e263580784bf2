/*
 * Declares the contract for top-tab navigation: an observable selected-tab destination, an
 * initialization flag, setup from the current route, and per-chip-index lookups and resets of tab
 * rows and the matching navigation content.
 */
package com.sky.sport.navigationui.domain.interfaces

import androidx.compose.runtime.MutableState

import navigation.SelectedTabIndexDestinations
import navigation.TopTabRow
import app.navigation4.Content

import kotlinx.collections.immutable.ImmutableList

interface TopNavigation {
    val selectedTabIndex: MutableState<SelectedTabIndexDestinations>

    val isInitialized: Boolean

    fun setup(currentRoute: String?)

    fun tryResetRowByIndexSelectedTabIndexes(index: Int, chipIndex: Int)
    fun resetAllSelectedTopTabs(chipIndex: Int, navItem: Content?)
    fun getTopTabs(chipIndex: Int, navItem: Content?): ImmutableList<TopTabRow>
    fun returnTopNavForCurrentRoute(currentRoute: String?, selectedChipNavIndex: Int): Content?
}
