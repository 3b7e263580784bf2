/*
 * Holds a deep link as path segments plus its analytics.
 */
package app.deeplink

import analytics.Analytics

data class DeepLinkData(
    val deepLinkPath: List<String>,
    val deepLinkAnalytics: Analytics,
)
