package com.sky.sport.explicitprefsui.data

import analytics.Analytics
import kotlinx.serialization.Serializable

/** The answer to a saved preferences screen: the analytics of the save, reported once it succeeds. */
@Serializable
data class PreferencesSuccessResponse(val analytics: Analytics = Analytics.EMPTY)
