package app.navigation4

import analytics.Analytics
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** A hamburger-menu entry that opens a screen ("screen"): the menu copy's WebView kind. */
@Serializable
@SerialName("screen")
data class DeepLinkLink(
    val url: String,
    override val label: String,
    override val analytics: Analytics? = null,
    @Transient val navigationSlug: NavigationSlug = NavigationSlug(),
) : DeepLinkSpec()
