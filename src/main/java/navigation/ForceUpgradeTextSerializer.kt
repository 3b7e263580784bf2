/*
 * Turns a ForceUpgradeText into a structure holding a required string text and an optional,
 * nullable theme, and back again. The theme goes through TextThemesSerializer, whose decoding
 * requires both the light and dark styles, so a partial theme fails here too. On input, an absent
 * theme and an explicit null theme both leave the theme null. On output the theme is written only
 * when it is non-null or the format asks for defaults.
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
import kotlinx.serialization.builtins.nullable

object ForceUpgradeTextSerializer : GeneratedSerializer<ForceUpgradeText> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sky.sport.navigation.AppNavigation.ForceUpgradeText", this, 2).also {
            it.addElement("text", false)
            it.addElement("theme", true)
        }

    /**
     * The nullable wrapper lets the format represent an explicit null for the theme.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, TextThemesSerializer.nullable)

    override fun deserialize(decoder: Decoder): ForceUpgradeText =
        decoder.beginStructure(descriptor).run {
            var text: String? = null
            var theme: TextThemes? = null
            var shouldDecode = true
            // 0x1 records text and 0x2 records theme; the theme bit is tracked but never checked.
            var bitField = 0
            while (shouldDecode) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE ->
                        shouldDecode = false
                    0 -> {
                        text = decodeStringElement(descriptor, index)
                        bitField = bitField or 0x1
                    }
                    1 -> {
                        theme = decodeNullableSerializableElement(descriptor, index, TextThemesSerializer, theme)
                        bitField = bitField or 0x2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            endStructure(descriptor)
            // Only the text is required.
            if ((bitField and 0x1) != 0x1) throwMissingFieldException(bitField, 0x1, descriptor)
            // Input holding only text yields bitField 0x1, which passes the check and produces a
            // text with a null theme.
            ForceUpgradeText(text = text!!, theme = theme)
        }

    override fun serialize(encoder: Encoder, value: ForceUpgradeText) {
        encoder.beginStructure(descriptor).run {
            encodeStringElement(descriptor, 0, value.text)
            // When this branch runs for a null theme, a null value is written explicitly.
            if (shouldEncodeElementDefault(descriptor, 1) || value.theme != null) {
                encodeNullableSerializableElement(descriptor, 1, TextThemesSerializer, value.theme)
            }
            endStructure(descriptor)
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
