package app.navigation4

import analytics.Analytics
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A hamburger-menu entry that opens a screen in the app's web view ("webview"; its navigation key is
 * "webview/" + url, app.config.remote.NavigationCacheUpdater): the menu copy's WebView kind. It is
 * also a NavItem kind beside ScreenLink ("screen"), app.di5.ServiceDefinition(16), so the two names differ.
 */
@Serializable
@SerialName("webview")
data class DeepLinkLink(
    val url: String,
    override val label: String,
    override val analytics: Analytics? = null,
    @Transient val navigationSlug: NavigationSlug = NavigationSlug(),
) : DeepLinkSpec()
