/*
 * A footer link with text, a theme, optional analytics and an action of any Content subtype;
 * FooterEmbeddedLinkSerializer takes the action's serializer from the companion array.
 */
package app.navigation4

import analytics.Analytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable

@Serializable
data class FooterEmbeddedLink(
    val text: String,
    val theme: TextThemes,
    val analytics: Analytics? = null,
    val action: Content
) {
    companion object {
        // Per-element serializers; only the polymorphic action needs one here
        @JvmField
        val childSerializers: Array<KSerializer<*>?> =
            arrayOf(null, null, null, PolymorphicSerializer(Content::class))
    }
}
