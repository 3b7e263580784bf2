/*
 * Converts Theme to and from kotlinx.serialization formats as a four-element structure in which
 * only backgroundColor is required. The two colour elements go through the polymorphic Color
 * serializers at indices 0 and 2 of Theme.serializers, and its null slots 1 and 3 are never read.
 * Text is handed to TextThemeSerializer, and backgroundImageUrl is a nullable string. The
 * descriptor's indices are the ones used in childSerializers, deserialize and serialize, so adding
 * or reordering an element means changing all four together. ThemesSerializer uses this object for
 * both light and dark.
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

internal object ThemeSerializer : GeneratedSerializer<Theme> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.sky.sport.common.domain.welvazo.WelvaZoTheme", this, 4).also {
        it.addElement("backgroundColor", false)
        it.addElement("text", true)
        it.addElement("backgroundOverlayColor", true)
        it.addElement("backgroundImageUrl", true)
    }

    /**
     * The nullable wrappers let explicit nulls in input decode for the three optional elements,
     * while backgroundColor stays non-null.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        Theme.serializers.let {
            arrayOf<KSerializer<*>>(
                it[0]!!,
                TextThemeSerializer.nullable,
                it[2]!!.nullable,
                String.serializer().nullable,
            )
        }

    override fun deserialize(decoder: Decoder): Theme {
        // Bit n is set once element n has been read.
        var status0: Int = 0
        var local0 = null as Color?
        var local1 = null as TextTheme?
        var local2 = null as Color?
        var local3 = null as String?
        val composite = decoder.beginStructure(descriptor)
        val serializers = Theme.serializers
        var inductionVar = true
        // Each element read sets its own bit in status0, even when the value read is null: 1 for
        // backgroundColor, 2 for text, 4 for backgroundOverlayColor and 8 for backgroundImageUrl.
        while (inductionVar) {
            val inductionInt = composite.decodeElementIndex(descriptor)
            when (inductionInt) {
                -1 -> inductionVar = false

                0 -> {
                    local0 = composite.decodeSerializableElement(descriptor, 0, serializers[0]!!, local0)
                    status0 = status0 or 1
                }

                1 -> {
                    local1 = composite.decodeNullableSerializableElement(descriptor, 1, TextThemeSerializer, local1)
                    status0 = status0 or 2
                }

                2 -> {
                    // The non-null Color serializer is passed here, because
                    // decodeNullableSerializableElement itself handles a null value in input.
                    local2 = composite.decodeNullableSerializableElement(descriptor, 2, serializers[2]!!, local2)
                    status0 = status0 or 4
                }

                3 -> {
                    local3 = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), local3)
                    status0 = status0 or 8
                }

                else -> throw UnknownFieldException(inductionInt)
            }
        }

        composite.endStructure(descriptor)
        // Input holding only text and backgroundImageUrl gives status0 = 2 or 8 = 10. Since 10 and
        // 1 is 0, this throws for the missing backgroundColor. Absent optional elements stay null,
        // which are their constructor defaults.
        if (status0 and 1 == 0) throwMissingFieldException(status0, 1, descriptor)
        return Theme(
            backgroundColor = local0 as Color,
            text = local1,
            backgroundOverlayColor = local2,
            backgroundImageUrl = local3
        )
    }

    override fun serialize(encoder: Encoder, value: Theme) {
        val composite = encoder.beginStructure(descriptor)
        val serializers = Theme.serializers
        composite.encodeSerializableElement(descriptor, 0, serializers[0]!!, value.backgroundColor)
        // Each optional element is written only when it is non-null or when the format asks for
        // defaults, so null values are usually left out rather than written as null.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.text != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, TextThemeSerializer, value.text)
        }

        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.backgroundOverlayColor != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, serializers[2]!!, value.backgroundOverlayColor)
        }

        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.backgroundImageUrl != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.backgroundImageUrl)
        }

        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
