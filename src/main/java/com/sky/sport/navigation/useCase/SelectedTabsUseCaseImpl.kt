/*
 * Selects top tabs from a dash-separated route: the third part picks a tab in the first tab row,
 * and a fourth part, when present, picks a tab in the second row. Matching is by tab text,
 * ignoring case, and each choice goes to TopTabsContract as an index. Routes with fewer than three
 * parts change nothing.
 */
package com.sky.sport.navigation.useCase

import app.navigation4.TopNavItem
import com.sky.sport.common.utils.doNothing
import com.sky.sport.navigation.TopTabsContract

class SelectedTabsUseCaseImpl(
    private val topTabsContract: TopTabsContract,
) : SelectedTabsUseCase {
    /**
     * Runs only when exactly two tab rows exist, and fetches the rows again here, so they reflect
     * the top tab chosen just before.
     */
    private fun selectNestedTabIfAvailable(routeList: List<String>) {
        val topTabs = topTabsContract.getTopTabs()
        if(topTabs.size == NESTED_TOP_TAB_LIST_SIZE) {
            val nestedTopTabRow = topTabs[NESTED_TOP_TAB_LIST_INDEX]
            val selectedNestedTopTab = nestedTopTabRow.items.find {
                it.text.equals(other = routeList[NESTED_TOP_TAB_ITEM_INDEX], ignoreCase = true)
            }
            // Only the nested path flags the selection as deep link navigation, and it does so
            // before selecting.
            topTabsContract.setDeepLinkNavigation(true)
            topTabsContract.selectTopTab(
                selectedTabIndex = nestedTopTabRow.items.indexOf(selectedNestedTopTab),
                tabRow = NESTED_TOP_TAB_LIST_INDEX,
            )
        } else doNothing("route too short to be a nested route")
    }

    private fun selectTopTabIfAvailable(routeList: List<String>) {
        val topTabs = topTabsContract.getTopTabs()
        if(topTabs.size >= TOP_TAB_LIST_SIZE){
            val topTabRow = topTabs[TOP_TAB_LIST_INDEX]
            val selectedTopTab = topTabRow.items.find {
                it.text.equals(other = routeList[TOP_TAB_ITEM_INDEX], ignoreCase = true)
            }
            topTabsContract.selectTopTab(
                selectedTabIndex = topTabRow.items.indexOf(selectedTopTab),
                tabRow = TOP_TAB_LIST_INDEX,
            )
        } else{
            doNothing("route to short to be a top tab")
        }
    }

    override fun invoke(route: String) {
        // limit = 4 keeps extra dashes in the last part: "a-b-c-d-e" gives ["a", "b", "c", "d-e"],
        // so the nested text is "d-e".
        val routeList = route.split("-", limit = 4)
        if(routeList.size >= NESTED_TOP_TAB_DEEPLINK_PATH_LENGTH){
            selectTopTabIfAvailable(routeList)
            selectNestedTabIfAvailable(routeList)
        } else if(routeList.size >= TOP_TAB_DEEPLINK_PATH_LENGTH){
            selectTopTabIfAvailable(routeList)
        } else {
            doNothing("not a tob tab route")
        }
    }
}

const val NESTED_TOP_TAB_DEEPLINK_PATH_LENGTH = 4
const val NESTED_TOP_TAB_ITEM_INDEX = 3
const val NESTED_TOP_TAB_LIST_SIZE = 2
const val NESTED_TOP_TAB_LIST_INDEX = 1
const val TOP_TAB_DEEPLINK_PATH_LENGTH = 3
const val TOP_TAB_ITEM_INDEX = 2
const val TOP_TAB_LIST_INDEX = 0
const val TOP_TAB_LIST_SIZE = 1
