package com.sky.sport.navigation

import navigation.TopTabRow

/**
 * The top tab rows shown for the current route, the selection of a tab in one of them, and the
 * flag telling that the selection came from a deep link.
 */
interface TopTabsContract {
    fun getTopTabs(): List<TopTabRow>

    fun isDeepLinkNavigation(): Boolean

    fun setDeepLinkNavigation(isDeepLinkNavigation: Boolean)

    fun resetDeepLinkFlag()

    /** Selects tab [selectedTabIndex] of row [tabRow]. */
    fun selectTopTab(selectedTabIndex: Int, tabRow: Int)
}
