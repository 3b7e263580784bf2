/*
 * Reads and writes TextThemes as a two-element structure in which the light and dark styles are
 * both required and both use TextStyle's serializer. Decoding takes the elements in whatever order
 * the format yields them, marks each in a mask and rejects input that lacks either. Encoding
 * always writes light, then dark.
 */
package app.navigation4

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object TextThemesSerializer : GeneratedSerializer<TextThemes> {
    /**
     * The element order fixes index 0 for light and 1 for dark, matching the when branches and
     * bits below; neither element may be absent.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sky.sport.common.domain.navigation.ModalContent.TextThemes", this, 2).also {
            it.addElement("light", false)
            it.addElement("dark", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(TextStyle.serializer(), TextStyle.serializer())

    override fun deserialize(decoder: Decoder): TextThemes = decoder.decodeStructure(descriptor) {
        // Bit 0x1 marks light and 0x2 marks dark.
        var seen: Int = 0
        var light: TextStyle? = null
        var dark: TextStyle? = null
        var input: Int = -1
        do {
            input = decodeElementIndex(descriptor)
            when (input) {
                0 -> {
                    light = decodeSerializableElement(descriptor, 0, TextStyle.serializer(), light)
                    seen = seen or 0x1
                }
                1 -> {
                    dark = decodeSerializableElement(descriptor, 1, TextStyle.serializer(), dark)
                    seen = seen or 0x2
                }
                // DECODE_DONE ends the loop, and any index other than 0 or 1 aborts decoding with
                // UnknownFieldException.
                DECODE_DONE -> Unit
                else -> throw UnknownFieldException(input)
            }
        } while (input != DECODE_DONE)
        // Both elements are required
        if ((seen and 0x3) != 0x3) throwMissingFieldException(seen, 0x3, descriptor)
        // Example: input with only dark gives seen 0x2; 0x2 and 0x3 is 0x2, not 0x3, so the check
        // above throws naming light.
        return@decodeStructure TextThemes(light = light!!, dark = dark!!)
    }

    override fun serialize(encoder: Encoder, value: TextThemes) = encoder.encodeStructure(descriptor) {
        encodeSerializableElement(descriptor, 0, TextStyle.serializer(), value.light)
        encodeSerializableElement(descriptor, 1, TextStyle.serializer(), value.dark)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
