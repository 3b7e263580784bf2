/*
 * A NavContent subtype holding a url and optional analytics, serialized as "webview".
 */
package app.navigation4

import analytics.Analytics
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("webview")
data class InternalWebLink(val url: String, override val analytics: Analytics? = null) : NavContent()
