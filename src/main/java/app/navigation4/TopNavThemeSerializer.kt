/*
 * Converts TopNavTheme to and from a five-element structure: backgroundColor 0, lineColor 1, text
 * 2, activeLineColor 3, backgroundOverlayColor 4. The three Color2 elements use the serializers at
 * indexes 0, 3 and 4 of TopNavTheme.serializers(). lineColor uses StringSerializer and text uses
 * TextSerializer. Only backgroundColor is required; each other element is written only when
 * non-null or when the format encodes defaults, and it is null after decoding when absent. The
 * element order is also the positional order of the TopNavTheme constructor call in deserialize.
 */
package app.navigation4

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.builtins.nullable
import sport.common.domain.Color2
import com.sky.sport.common.domain.navigation.TopNavTheme

object TopNavThemeSerializer : GeneratedSerializer<TopNavTheme> {
    private val pluginDescriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sky.sport.common.domain.navigation.TopNavTheme", this, 5).apply {
            addElement("backgroundColor", false)
            addElement("lineColor", true)
            addElement("text", true)
            addElement("activeLineColor", true)
            addElement("backgroundOverlayColor", true)
        }

    /**
     * The optional elements are wrapped with .nullable to match properties that may hold null.
     * Index 0 is left unwrapped because backgroundColor is required.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = TopNavTheme.serializers()
        return arrayOf(
            childSerializers[0],
            StringSerializer.nullable,
            TextSerializer.nullable,
            childSerializers[3].nullable,
            childSerializers[4].nullable
        )
    }

    override fun serialize(encoder: Encoder, value: TopNavTheme) {
        val descriptor = pluginDescriptor
        val output = encoder.beginStructure(descriptor)
        // Fetched on every call; indexes 0, 3 and 4 must hold serializers for Color2 values.
        val childSerializers = TopNavTheme.serializers()
        // backgroundColor is written unconditionally, since the descriptor marks it required.
        output.encodeSerializableElement(
            descriptor, 0, childSerializers[0], value.backgroundColor
        )
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.lineColor != null) {
            output.encodeNullableSerializableElement(
                descriptor, 1, StringSerializer, value.lineColor
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.text != null) {
            output.encodeNullableSerializableElement(
                descriptor, 2, TextSerializer, value.text
            )
        }
        // encodeNullableSerializableElement takes the non-null serializer and writes a null value
        // itself, so no .nullable wrapper is needed here.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.activeLineColor != null) {
            output.encodeNullableSerializableElement(
                descriptor, 3, childSerializers[3], value.activeLineColor
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.backgroundOverlayColor != null) {
            output.encodeNullableSerializableElement(
                descriptor, 4, childSerializers[4], value.backgroundOverlayColor
            )
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): TopNavTheme {
        val serialDesc = pluginDescriptor
        val compositeDecoder = decoder.beginStructure(serialDesc)
        val childSerializers = TopNavTheme.serializers()
        var flag = true
        // Bit mask of decoded elements: 1, 2, 4, 8 and 16 for indexes 0 to 4 in order.
        var index = 0
        var obj: Any? = null
        var obj2: Any? = null
        var obj3: Any? = null
        var obj4: Any? = null
        var obj5: Any? = null
        while (flag) {
            val elementIndex = compositeDecoder.decodeElementIndex(serialDesc)
            // -1 ends the loop when no elements remain; indexes above 4 throw
            // UnknownFieldException.
            flag = when (elementIndex) {
                -1 -> false
                0 -> {
                    obj = compositeDecoder.decodeSerializableElement(
                        serialDesc, 0, childSerializers[0], obj
                    )
                    index = index or 1
                    true
                }

                1 -> {
                    obj2 = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc, 1, StringSerializer, obj2
                    )
                    index = index or 2
                    true
                }

                2 -> {
                    obj3 = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc, 2, TextSerializer, obj3
                    )
                    index = index or 4
                    true
                }

                3 -> {
                    obj4 = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc, 3, childSerializers[3], obj4
                    )
                    index = index or 8
                    true
                }

                4 -> {
                    obj5 = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc, 4, childSerializers[4], obj5
                    )
                    index = index or 16
                    true
                }

                else -> throw UnknownFieldException(elementIndex)
            }
        }
        compositeDecoder.endStructure(serialDesc)
        // Only bit 1 is checked. Input holding backgroundColor alone gives index = 1, which passes
        // and yields TopNavTheme(color, null, null, null, null). Input lacking backgroundColor
        // leaves an even mask and throws.
        if (1 != (index and 1)) {
            throwMissingFieldException(index, 1, serialDesc)
        }
        // The arguments are positional in descriptor order. The Color2 cast on obj holds because
        // bit 1 was set by its decode.
        return TopNavTheme(
            obj as Color2,
            obj2 as String?,
            obj3 as Text?,
            obj4 as Color2?,
            obj5 as Color2?
        )
    }

    override val descriptor: SerialDescriptor
        get() = pluginDescriptor
}
