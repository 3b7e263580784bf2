package app.navigation4

import analytics.Analytics
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** A hamburger-menu entry that opens its url in the browser ("browser"). */
@Serializable
@SerialName("browser")
data class Browser2(
    val url: String,
    override val label: String,
    override val analytics: Analytics? = null,
    @Transient val navigationSlug: NavigationSlug = NavigationSlug(),
) : DeepLinkSpec()
