/*
 * A deep link with a url, label and optional analytics, encoded by AppLinkSerializer.
 */
package app.navigation4

import analytics.Analytics
import kotlinx.serialization.Serializable

@Serializable(with = AppLinkSerializer::class)
data class AppLink(
    val url: String,
    override val label: String,
    override val analytics: Analytics? = null
) : DeepLinkSpec()
