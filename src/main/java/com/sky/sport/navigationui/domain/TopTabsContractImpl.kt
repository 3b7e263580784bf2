/*
 * Adapts TopNavigation to TopTabsContract. It reads the selected chip nav index from
 * SelectedChipNavUseCase and the current route's top nav from NavHeaderContract. It also holds a
 * deep link flag in memory, which starts false and is cleared by resetDeepLinkFlag.
 */
package com.sky.sport.navigationui.domain

import com.sky.sport.navigation.NavHeaderContract
import com.sky.sport.navigation.TopTabsContract
import com.sky.sport.navigation.useCase.SelectedChipNavUseCase
import com.sky.sport.navigationui.domain.interfaces.TopNavigation

class TopTabsContractImpl(
    private val topNavigation: TopNavigation,
    private val selectedChipNavUseCase: SelectedChipNavUseCase,
    private val navHeaderContract: NavHeaderContract
) : TopTabsContract {
    private var isDeepLinkNavigation: Boolean = false

    override fun isDeepLinkNavigation() = isDeepLinkNavigation

    override fun setDeepLinkNavigation(isDeepLinkNavigation: Boolean) {
        this.isDeepLinkNavigation = isDeepLinkNavigation
    }

    override fun resetDeepLinkFlag() {
        setDeepLinkNavigation(isDeepLinkNavigation = false)
    }

    /**
     * Both arguments are read again on every call, so the rows follow the current chip and route.
     */
    override fun getTopTabs() = topNavigation.getTopTabs(
        selectedChipNavUseCase.getSelectedChipNavIndex(),
        navHeaderContract.returnTopNavForCurrentRoute()
    )

    /**
     * Writes the selection in place. For example, chip 1, row 0 and index 2 sets
     * selectedIndexes[1][0] to 2. There is no catch here, so an out-of-range index throws.
     */
    override fun selectTopTab(index: Int, selectedTopTabIndex: Int) {
        (topNavigation.selectedTabIndex.value.selectedIndexes[selectedChipNavUseCase.getSelectedChipNavIndex()] as MutableList<Int>)[selectedTopTabIndex] =
            index
    }
}
