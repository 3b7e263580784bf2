/*
 * Content entry for a URL with a NavigationSlug and optional analytics, converted by
 * ExternalWebviewSerializer.
 */
package app.navigation4

import analytics.Analytics
import kotlinx.serialization.Serializable

@Serializable(with = ExternalWebviewSerializer::class)
data class WebLink(
    val url: String,
    val navigationSlug: NavigationSlug,
    override val analytics: Analytics? = null,
) : Content()
