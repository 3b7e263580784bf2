package app.navigation4

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * text and theme lack defaults and are required. The other properties default to null.
 */
@Serializable
data class Footer(
    val text: String,
    val contentDescription: String? = null,
    val theme: TextThemes,
    val links: List<FooterEmbeddedLink>? = null,
    val image: Image? = null,
) {
    companion object {
        /**
         * Slots follow property order. Only links (index 3) has a fixed serializer.
         */
        val serializers = arrayOf<KSerializer<*>?>(null, null, null, ListSerializer(FooterEmbeddedLinkSerializer), null)
    }
}
