package com.sky.sport.navigationui.domain.interfaces

import androidx.compose.runtime.MutableState

import com.sky.sport.navigation.AppNavigation

interface TopNavigationRepository {
    /**
     * Declared var, so the whole state holder can be replaced, not just its value.
     */
    var selectedTabIndex: MutableState<AppNavigation.BottomNav.SelectedTabIndexDestinations>
    val selectedTabIndexes: MutableState<List<AppNavigation.BottomNav.SelectedTabIndexDestinations>>
    fun setup(currentRoute: String?)
}
