/*
 * Holds a footer's text and theme plus an optional description, embedded links and image. The
 * companion writes these as elements 0 to 4: text and theme are always emitted, and the nullable
 * ones only when the checks in `write$Self` pass.
 */
package app.navigation4

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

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
         * Indexed by element position. Only slot 3, the links list, holds a serializer, which
         * `write$Self` casts back to its concrete type; the null slots mark elements whose
         * serializer is named directly at the call.
         */
        val serializers = arrayOf<KSerializer<*>?>(null, null, null, ListSerializer(FooterEmbeddedLinkSerializer), null)

        /** Writes [self]'s elements for FooterSerializer; optional ones only when set or when defaults are encoded. */
        @Suppress("UNCHECKED_CAST")
        internal fun `write$Self`(self: Footer, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeStringElement(desc, 0, self.text)
            // A null contentDescription is left out of the output, rather than written as null,
            // unless the encoder asks for default values.
            if (output.shouldEncodeElementDefault(desc, 1) || self.contentDescription != null) {
                output.encodeNullableSerializableElement(desc, 1, String.serializer(), self.contentDescription)
            }
            output.encodeSerializableElement(desc, 2, TextThemesSerializer, self.theme)
            if (output.shouldEncodeElementDefault(desc, 3) || self.links != null) {
                output.encodeNullableSerializableElement(desc, 3, serializers[3] as KSerializer<List<FooterEmbeddedLink>>, self.links)
            }
            if (output.shouldEncodeElementDefault(desc, 4) || self.image != null) {
                output.encodeNullableSerializableElement(desc, 4, ImageSerializer, self.image)
            }
        }
    }
}
