package com.sky.sport.navigationui.domain

import app.navigation6.AnalyticsTracker
import com.sky.sport.navigation.NavHeaderContract
import com.sky.sport.navigation.useCase.SelectedChipNavUseCase
import com.sky.sport.navigationui.domain.interfaces.TopNavigation

/** The top nav of the navigator's current route, at the selected chip (TopTabsContractImpl's header). */
class NavHeaderContractImpl(
    private val topNavigation: TopNavigation,
    private val selectedChipNavUseCase: SelectedChipNavUseCase,
    private val navigator: AnalyticsTracker,
) : NavHeaderContract {
    override fun returnTopNavForCurrentRoute() =
        topNavigation.returnTopNavForCurrentRoute(navigator.currentRoute, selectedChipNavUseCase.getSelectedChipNavIndex())
}
