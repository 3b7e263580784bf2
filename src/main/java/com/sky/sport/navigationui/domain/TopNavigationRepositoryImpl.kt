/*
 * Builds the tab selection state on setup. It holds one SelectedTabIndexDestinations per bottom
 * nav item, taken from maxTopNavDepth, and marks the entry for the current route's bottom nav
 * index as selected. Both properties stay uninitialised until setup runs, and each later call
 * replaces them with new state objects.
 */
package com.sky.sport.navigationui.domain

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.sky.sport.navigation.domain.AppConfigNavigationUtils
import com.sky.sport.navigation.domain.BottomNavRepository
import navigation.SelectedTabIndexDestinations
import com.sky.sport.navigationui.domain.interfaces.TopNavigationRepository

class TopNavigationRepositoryImpl(
    private val appConfigNavigationUtils: AppConfigNavigationUtils,
    private val bottomNavRepository: BottomNavRepository
) : TopNavigationRepository {
    override lateinit var selectedTabIndex: MutableState<SelectedTabIndexDestinations>
    override lateinit var selectedTabIndexes: MutableState<List<SelectedTabIndexDestinations>>
        private set

    override fun setup(currentRoute: String?) {
        val bottomNavItems = bottomNavRepository.getBottomNavItems()

        val bottomNavIndex = appConfigNavigationUtils.currentBottomNavIndex(
            currentRoute = currentRoute
        )

        // The list keeps the order of bottomNavItems, so position i matches bottom nav item i.
        selectedTabIndexes = mutableStateOf(
            bottomNavItems.map {
                appConfigNavigationUtils.maxTopNavDepth(it)
            }
        )

        // This is the same object as the list entry, so in-place edits made through either one
        // show in both. With four items and bottomNavIndex 2, it is the third entry.
        selectedTabIndex = mutableStateOf(selectedTabIndexes.value[bottomNavIndex])
    }
}
