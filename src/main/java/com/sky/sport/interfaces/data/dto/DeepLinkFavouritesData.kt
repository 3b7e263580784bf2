package com.sky.sport.interfaces.data.dto

import com.sky.sport.analytics.domain.Analytics

/**
 * As a data class, equality compares both the path and the analytics.
 */
data class DeepLinkFavouritesData(val deepLinkPath: String, val deepLinkAnalytics: Analytics)
