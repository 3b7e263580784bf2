/*
 * Works out which top tab rows to show for the current route and chip nav, and keeps the per-chip
 * selected tab positions in step with them. The selection state lives in the repository: setup
 * must run first, and every read or write of selectedTabIndex goes through to it. Row building and
 * route lookup are handed to AppConfigNavigationUtils, along with the current selection. The reset
 * methods change the per-chip index lists in place rather than replacing the state value.
 */
package com.sky.sport.navigationui.domain

import androidx.compose.runtime.MutableState

import app.navigation4.Content as NavigationItem
import app.navigation4.TopNav
import com.sky.sport.navigation.Destinations
import com.sky.sport.navigation.Routes
import com.sky.sport.navigation.domain.AppConfigNavigationUtils
import navigation.SelectedTabIndexDestinations
import navigation.TopTabRow
import com.sky.sport.navigationui.domain.interfaces.TopNavigation
import com.sky.sport.navigationui.domain.interfaces.TopNavigationRepository
import com.sky.sports.logging.data.Log

import kotlinx.collections.immutable.ImmutableList

class TopNavigationImpl(
    private val appConfigNavigationUtils: AppConfigNavigationUtils,
    private val repository: TopNavigationRepository
) : TopNavigation {
    /**
     * Becomes true only once setup has finished, so isInitialized tells callers whether the
     * repository state exists yet.
     */
    private var initialized = false

    /**
     * With TopNavigationRepositoryImpl, reading this before setup throws, because that property is
     * lateinit.
     */
    override var selectedTabIndex: MutableState<SelectedTabIndexDestinations>
        get() = repository.selectedTabIndex
        set(value) {
            repository.selectedTabIndex = value
        }

    override val isInitialized get() = initialized

    /**
     * The safe cast means any item that is not a TopNav is passed on as a null topNav.
     */
    override fun getTopTabs(selectedChipNavIndex: Int, topNavForCurrentRoute: NavigationItem?) = appConfigNavigationUtils.topTabs(
        topNav = topNavForCurrentRoute as? TopNav,
        selectedTabIndexes = repository.selectedTabIndex.value,
        selectedChipNavIndex = selectedChipNavIndex
    )

    override fun setup(currentRoute: String?) {
        // The repository state is built before the flag is set, so isInitialized never reports
        // true while that state is missing.
        repository.setup(currentRoute)
        initialized = true
    }

    override fun returnTopNavForCurrentRoute(currentRoute: String?, selectedChipNavIndex: Int): NavigationItem? {
        val ignoreRoutes = listOf(
            Destinations.Web.route,
            Destinations.WebLink.route,
            Destinations.DynamicEventScreen.route,
            Destinations.PrivacyOptions.route,
            Destinations.Video.route
        )

        val ignoreRoutesStartsWith = listOf(
            Routes.WebLink.route,
            Routes.Screen.route,
            Routes.Login.route,
            Routes.SignUp.route,
            Routes.SwitchEnvironment.route,
            Routes.OttLiveStream.route,
            Routes.WelvaZo.route
        )

        // A route that exactly matches ignoreRoutes, or starts with any ignoreRoutesStartsWith
        // entry, gets no top nav. A null route is not excluded: startsWith gives null, which is
        // not true, so the lookup runs with a null route.
        return when {
            currentRoute !in ignoreRoutes && ignoreRoutesStartsWith.none { currentRoute?.startsWith(it) == true } ->
                appConfigNavigationUtils.getTopNavForCurrentRoute(
                    currentRoute = currentRoute,
                    selectedTabIndexes = repository.selectedTabIndex.value,
                    selectedChipNavIndex = selectedChipNavIndex
                )

            else -> null
        }
    }

    override fun tryResetRowByIndexSelectedTabIndexes(index: Int, chipNavIndex: Int) {
        // Sets the row's selected position back to 0 inside the chip's list.
        try {
            (repository.selectedTabIndex.value.selectedIndexes[chipNavIndex] as MutableList<Int>)[index] = 0
        } catch (e: IndexOutOfBoundsException) {
            // An out-of-range index is only logged, so resetting a row that does not exist does
            // nothing.
            Log.d("$e: no row of $index tabs is present so can't be reset")
        }
    }

    /*
     * We want to reset but only for topTabs that exist for current chip nav ( channel )
     * */
    override fun resetAllSelectedTopTabs(chipNavIndex: Int, topNavForCurrentRoute: NavigationItem?) {
        val topTabs: ImmutableList<TopTabRow> =
            getTopTabs(chipNavIndex, topNavForCurrentRoute)
        // One reset per visible row, so three rows clear positions 0, 1 and 2 of the chip's list.
        topTabs.forEachIndexed { index, _ ->
            tryResetRowByIndexSelectedTabIndexes(index, chipNavIndex)
        }
    }
}
