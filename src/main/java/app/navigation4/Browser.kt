package app.navigation4

import analytics.Analytics
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Nav item that opens a [url] in a browser.
 *
 * @param url the url to load
 */
@Serializable(with = BrowserSerializer::class)
data class Browser(
    val url: String,
    @Transient val navigationSlug: NavigationSlug = NavigationSlug(),
    override val analytics: Analytics? = null
) : Content()
