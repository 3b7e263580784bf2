package app.navigation4

import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * items can hold any DeepLinkSpec subtype, such as AppLink.
 */
@Serializable
data class MenuItem(
    val header: String,
    val items: List<DeepLinkSpec>
) {
    companion object {
        /** Element serializers by descriptor index, read by MenuItemSerializer; header (0) needs none. */
        val serializers: Array<KSerializer<*>?> = arrayOf(null, ListSerializer(PolymorphicSerializer(DeepLinkSpec::class)))
    }
}
