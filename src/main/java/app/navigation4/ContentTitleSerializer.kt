/*
 * Turns ContentTitle into a two-element structure, text at index 0 and theme at index 1, and back.
 * Decoding loops over the indices the decoder reports, stores each value and sets its bit in seen,
 * then demands both bits before calling the constructor. Encoding writes both elements
 * unconditionally, with the theme handled by TextThemesSerializer, imported here as
 * ThemeSerializer.
 */
package app.navigation4

import app.navigation4.TextThemesSerializer as ThemeSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.serializer

object ContentTitleSerializer : GeneratedSerializer<ContentTitle> {
    /**
     * Both elements are marked required, matching the mask of 3 checked in deserialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sky.sport.common.domain.navigation.ModalContent.ContentTitle", this, 2).also {
            it.addElement("text", false)
            it.addElement("theme", false)
        }

    /**
     * Position 0 is text and 1 is theme, the same order as the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(serializer<String>(), ThemeSerializer)

    override fun deserialize(decoder: Decoder): ContentTitle {
        var seen = 0
        var theme: TextThemes? = null
        var text: String? = null
        decoder.decodeStructure(descriptor, object : Function1<CompositeDecoder, Unit> {
            override fun invoke(it: CompositeDecoder) {
                val composite = it
                var done = false
                while (!done) {
                    // -1 ends the loop; any index other than 0 or 1 throws UnknownFieldException.
                    val index = composite.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> done = true
                        0 -> {
                            text = composite.decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            // If theme appears twice, the first value is passed as previousValue
                            // and the second call's result is kept.
                            theme = composite.decodeSerializableElement(descriptor, 1, ThemeSerializer, theme)
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        })
        // every required field must have been read
        if ((seen and 3) != 3) {
            // Worked case: only text read gives seen = 1; 1 and 3 is 1, not 3, so the exception
            // reports theme as missing.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // Both bits set means both locals were assigned, so these assertions hold.
        return ContentTitle(text!!, theme!!)
    }

    /**
     * There are no optional fields, so each encoded ContentTitle contains both text and theme.
     */
    override fun serialize(encoder: Encoder, value: ContentTitle) {
        encoder.encodeStructure(descriptor, object : Function1<CompositeEncoder, Unit> {
            override fun invoke(it: CompositeEncoder) {
                val composite = it
                composite.encodeStringElement(descriptor, 0, value.text)
                composite.encodeSerializableElement(descriptor, 1, ThemeSerializer, value.theme)
            }
        })
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
