/*
 * Converts Themes to and from kotlinx.serialization formats as a structure of two required
 * elements, light and dark. Both are encoded and decoded by ThemeSerializer, so its rules, such as
 * a required backgroundColor, apply to each. The descriptor's indices 0 and 1 are shared by
 * childSerializers, deserialize and serialize.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.welvazo.theme

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object ThemesSerializer :  GeneratedSerializer<Themes> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.sky.sport.common.domain.welvazo.WelvaZoThemes", this, 2).also {
        it.addElement("light", false)
        it.addElement("dark", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ThemeSerializer,
        ThemeSerializer,
    )

    override fun deserialize(decoder: Decoder): Themes {
        // Bit n is set once element n has been read.
        var status0: Int = 0
        var local0 = null as Theme?
        var local1 = null as Theme?
        val composite = decoder.beginStructure(descriptor)
        var inductionVar = true
        while (inductionVar){
            // A result of -1 ends the loop once no elements remain, and any index other than 0 or
            // 1 throws UnknownFieldException.
            val inductionInt = composite.decodeElementIndex(descriptor)
            when (inductionInt) {
                -1 -> inductionVar = false

                0 -> {
                    local0 = composite.decodeSerializableElement(descriptor, 0, ThemeSerializer, local0)
                    status0 = status0 or 1
                }

                1 -> {
                    local1 = composite.decodeSerializableElement(descriptor, 1, ThemeSerializer, local1)
                    status0 = status0 or 2
                }

                else -> throw UnknownFieldException(inductionInt)
            }
        }

        composite.endStructure(descriptor)
        // Both bits must be set. With only light read, status0 is 1 and 1 xor 3 is 2, not 0, so
        // this throws for the missing dark. With both read, 3 xor 3 is 0.
        if (status0 xor 3 != 0) throwMissingFieldException(status0, 3, descriptor)
        return Themes(
            light = local0 as Theme,
            dark = local1 as Theme
        )
    }

    override fun serialize(encoder: Encoder, value: Themes) {
        val composite = encoder.beginStructure(descriptor)
        // Both themes are always written, since neither element is optional.
        composite.encodeSerializableElement(descriptor, 0, ThemeSerializer, value.light)
        composite.encodeSerializableElement(descriptor, 1, ThemeSerializer, value.dark)
        composite.endStructure(descriptor)
    }

    /**
     * Themes has no type parameters, so there are no type-parameter serializers to return.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
