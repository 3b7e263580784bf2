/*
 * Pairs a deep link path with its analytics object in one immutable value.
 */
package com.sky.sport.interfaces.data.dto

import analytics.Analytics

data class DeepLinkFavouritesData(val deepLinkPath: String, val deepLinkAnalytics: Analytics)
