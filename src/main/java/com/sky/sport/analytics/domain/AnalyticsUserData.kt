package com.sky.sport.analytics.domain

/** The user block of an analytics payload: isValid is true when the user is signed in. */
data class AnalyticsUserData(val isValid: Boolean)
