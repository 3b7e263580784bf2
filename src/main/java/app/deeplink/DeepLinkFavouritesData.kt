/*
 * Holds a single deep link path string plus its analytics.
 */
package app.deeplink

import analytics.Analytics

data class DeepLinkFavouritesData(
    val deepLinkPath: String,
    val deepLinkAnalytics: Analytics,
)
