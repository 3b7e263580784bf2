/*
 * Contract for showing or hiding the top app bar through an observable hidden flag.
 */
package com.sky.sport.common.presentation

import kotlinx.coroutines.flow.MutableStateFlow

interface TopAppBarVisibilityStateManager {

    fun show()

    fun hide()

    val topBarHiddenStateFlow: MutableStateFlow<Boolean>
}
