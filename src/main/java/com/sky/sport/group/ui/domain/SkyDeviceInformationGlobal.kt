/*
 * Carries three device-form flags as one immutable value with generated equality.
 */
package com.sky.sport.group.ui.domain

data class SkyDeviceInformationGlobal(
    val isExpandedScreen: Boolean,
    val isTablet: Boolean,
    val isLandscapePhone: Boolean,
)
