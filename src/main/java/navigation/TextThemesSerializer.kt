/*
 * Handles a TextThemes value as a structure with two nested TextTheme elements, light at index 0
 * and dark at index 1, both required. Each nested element is passed to TextThemeSerializer, so a
 * light or dark entry missing one of its own strings fails inside that call. Decoding collects the
 * two elements in any order and builds the result once both are seen. Encoding writes light, then
 * dark.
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
import kotlinx.serialization.internal.throwMissingFieldException

object TextThemesSerializer : GeneratedSerializer<TextThemes> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sky.sport.navigation.AppNavigation.TextThemes", this, 2).also {
            it.addElement("light", false)
            it.addElement("dark", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(TextThemeSerializer, TextThemeSerializer)

    override fun deserialize(decoder: Decoder): TextThemes =
        decoder.beginStructure(descriptor).run {
            var light: TextTheme? = null
            var dark: TextTheme? = null
            var shouldDecode = true
            // 0x1 records light and 0x2 records dark; no other bit is ever set.
            var bitField = 0
            while (shouldDecode) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE ->
                        shouldDecode = false
                    0 -> {
                        light = decodeSerializableElement(descriptor, index, TextThemeSerializer, light)
                        bitField = bitField or 0x1
                    }
                    1 -> {
                        dark = decodeSerializableElement(descriptor, index, TextThemeSerializer, dark)
                        bitField = bitField or 0x2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            endStructure(descriptor)
            // Comparing the whole value to 0x3 works without a mask because only those two bits
            // can be set. If dark is missing, bitField is 0x1 and this line throws.
            if (bitField != 0x3) throwMissingFieldException(bitField, 0x3, descriptor)
            // Both !! hold because the check above passed.
            TextThemes(light = light!!, dark = dark!!)
        }

    override fun serialize(encoder: Encoder, value: TextThemes) {
        encoder.beginStructure(descriptor).run {
            encodeSerializableElement(descriptor, 0, TextThemeSerializer, value.light)
            encodeSerializableElement(descriptor, 1, TextThemeSerializer, value.dark)
            endStructure(descriptor)
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
