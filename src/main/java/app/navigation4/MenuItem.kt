package app.navigation4

import kotlinx.serialization.Serializable

/**
 * items can hold any DeepLinkSpec subtype, such as AppLink.
 */
@Serializable
data class MenuItem(
    val header: String,
    val items: List<DeepLinkSpec>
)
