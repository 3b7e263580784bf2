/*
 * Converts TextTheme to and from kotlinx.serialization formats as a two-element structure: color
 * and font. Color is required and goes through the polymorphic Color serializer in
 * TextTheme.serializers. Font is an optional nullable string. The descriptor fixes the names and
 * indices, and childSerializers, deserialize and serialize all assume index 0 is color and index 1
 * is font. ThemeSerializer uses this object for a Theme's text element.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.welvazo.theme

import sport.common.domain.Color2 as Color
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object TextThemeSerializer :  GeneratedSerializer<TextTheme> {
    /**
     * The second argument of addElement marks the element optional, so only color must appear in
     * input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.sky.sport.common.domain.welvazo.WelvaZoTextTheme", this, 2).also {
        it.addElement("color", false)
        it.addElement("font", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        TextTheme.serializers[0]!!,
        String.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): TextTheme {
        // Bit n is set once element n has been read.
        var status0: Int = 0
        var local0 = null as Color?
        var local1 = null as String?
        val composite = decoder.beginStructure(descriptor)
        val serializers = TextTheme.serializers
        var inductionVar = true
        // Elements are read in whatever order the format yields them; decodeElementIndex returns
        // -1 once none remain, and any index above 1 throws UnknownFieldException.
        while (inductionVar){
            val inductionInt = composite.decodeElementIndex(descriptor)
            when (inductionInt) {
                -1 -> inductionVar = false

                0 -> {
                    local0 = composite.decodeSerializableElement(descriptor, 0, serializers[0]!!, local0)
                    status0 = status0 or 1
                }

                1 -> {
                    local1 = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(),
                        local1
                    )
                    status0 = status0 or 2
                }

                else -> throw UnknownFieldException(inductionInt)
            }
        }

        composite.endStructure(descriptor)
        // Mask 1 makes color the only required element. Input with just font leaves status0 at 2,
        // and 2 and 1 is 0, so this throws for the missing color. A missing font stays null, which
        // matches the constructor default.
        if (status0 and 1 == 0) throwMissingFieldException(status0, 1, descriptor)
        return TextTheme(
            color = local0 as Color,
            font = local1
        )
    }

    override fun serialize(encoder: Encoder, value: TextTheme) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, TextTheme.serializers[0]!!, value.color)
        // A null font is left out unless the format asks for default values to be written.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.font != null) {
            composite.encodeNullableSerializableElement(descriptor, 1,
                String.serializer(), value.font)
        }

        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
