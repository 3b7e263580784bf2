/*
 * Contract for keeping the selected tab and the list of per-row tab selections as Compose state,
 * prepared by setup from the current route.
 */
package com.sky.sport.navigationui.domain.interfaces

import androidx.compose.runtime.MutableState

import navigation.SelectedTabIndexDestinations

interface TopNavigationRepository {
    var selectedTabIndex: MutableState<SelectedTabIndexDestinations>
    val selectedTabIndexes: MutableState<List<SelectedTabIndexDestinations>>
    fun setup(currentRoute: String?)
}
