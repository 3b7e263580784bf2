/*
 * Reads and writes a TextTheme as a structure of two required strings, fontWeight at index 0 and
 * textColor at index 1. Decoding takes the elements in any order, marks each with a bit, and fails
 * with a missing-field error unless both appeared. Encoding writes both in index order.
 * TextThemesSerializer calls this serializer once for the light style and once for the dark style.
 */
package navigation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object TextThemeSerializer : GeneratedSerializer<TextTheme> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sky.sport.navigation.AppNavigation.TextTheme", this, 2).also {
            it.addElement("fontWeight", false)
            it.addElement("textColor", false)
        }

    /**
     * Entries follow descriptor order, and both are plain strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer)

    override fun deserialize(decoder: Decoder): TextTheme =
        decoder.beginStructure(descriptor).run {
            var fontWeight: String? = null
            var textColor: String? = null
            var shouldDecode = true
            // 0x1 marks fontWeight and 0x2 marks textColor.
            var bitField = 0
            while (shouldDecode) {
                // An index other than 0 or 1 throws UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE ->
                        shouldDecode = false
                    0 -> {
                        fontWeight = decodeStringElement(descriptor, index)
                        bitField = bitField or 0x1
                    }
                    1 -> {
                        textColor = decodeStringElement(descriptor, index)
                        bitField = bitField or 0x2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            endStructure(descriptor)
            // Both fields are required.
            if ((bitField and 0x3) != 0x3) throwMissingFieldException(bitField, 0x3, descriptor)
            // If only textColor arrived, bitField is 0x2. The masked value 0x2 differs from 0x3,
            // so the error is raised before these !! run.
            TextTheme(fontWeight = fontWeight!!, textColor = textColor!!)
        }

    override fun serialize(encoder: Encoder, value: TextTheme) {
        encoder.beginStructure(descriptor).run {
            // Writes in the same index order that the descriptor declares.
            encodeStringElement(descriptor, 0, value.fontWeight)
            encodeStringElement(descriptor, 1, value.textColor)
            endStructure(descriptor)
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
