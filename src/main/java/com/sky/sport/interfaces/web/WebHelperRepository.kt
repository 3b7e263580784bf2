package com.sky.sport.interfaces.web

import kotlinx.coroutines.flow.MutableStateFlow

/** The web screen's visible-UI and device state, shared with the screens that host web articles. */
interface WebHelperRepository {
    var uiComponentsVisible: MutableStateFlow<Boolean>
    val deviceOrientation: MutableStateFlow<Int>

    fun init(orientation: Int)
    fun getUIComponentsVisible(): Boolean
    fun setUIComponentsVisible(visible: Boolean)
    fun setDeviceOrientation(orientation: Int)
    fun setDeviceHeight(height: Int)
    fun resetParams()
}
