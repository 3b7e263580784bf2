/*
 * Holds the top app bar's hidden flag in a state flow that starts false, so the bar shows until
 * hide sets it true and show clears it.
 */
package com.sky.sport.common.presentation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class TopAppBarVisibilityStateManagerImpl : TopAppBarVisibilityStateManager {

    override val topBarHiddenStateFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override fun hide() = topBarHiddenStateFlow.update { true }

    override fun show() = topBarHiddenStateFlow.update { false }
}
