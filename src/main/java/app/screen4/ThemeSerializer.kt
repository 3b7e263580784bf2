/*
 * Reads and writes a Theme as a structure of two required elements, "light" at index 0 and "dark"
 * at index 1, both handled by GradientBackgroundColorSerializer. The init block builds the
 * descriptor in that order, and deserialize and serialize use the same indices. Decoding records
 * each element in seen0 and throws unless both appeared, then builds Theme from the two values.
 * Encoding always writes both.
 */
package app.screen4

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import sport.common.domain.GradientBackgroundColor
import sport.common.domain.GradientBackgroundColorSerializer

@OptIn(InternalSerializationApi::class)
public object ThemeSerializer : GeneratedSerializer<Theme> {
    override val descriptor: SerialDescriptor
    init {
        val pluginClass = PluginGeneratedSerialDescriptor(
            serialName = "com.sky.sport.common.domain.peldalio.screen.Theme",
            generatedSerializer = this,
            elementsCount = 2)
        pluginClass.apply {
            // false makes each element required; there is no default for decoding to fall back on.
            addElement("light", false)
            addElement("dark", false)
        }
        descriptor = pluginClass
    }
    /**
     * One serializer object serves both elements; the order here must match the descriptor
     * indices.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            GradientBackgroundColorSerializer, // [0] light
            GradientBackgroundColorSerializer, // [1] dark
    )
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    override fun deserialize(decoder: Decoder): Theme {
        val composite = decoder.beginStructure(descriptor)

        var seen0 = 0
        var light: GradientBackgroundColor? = null
        var dark: GradientBackgroundColor? = null
        var decoding = true

        while (decoding) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                0 -> {
                    // previousValue passes the earlier light value, null on the first read, to the
                    // serializer.
                    light = composite.decodeSerializableElement(
                            descriptor = descriptor,
                            index = 0,
                            deserializer = GradientBackgroundColorSerializer,
                            previousValue = light)
                    // Bit 0 marks light and bit 1 marks dark. Input with only dark gives seen0
                    // 0b10, and 0b10 and 0b11 is 0b10, so the check after the loop throws.
                    seen0 = seen0 or 0b1
                }

                1 -> {
                    dark = composite.decodeSerializableElement(
                            descriptor = descriptor,
                            index = 1,
                            deserializer = GradientBackgroundColorSerializer,
                            previousValue = dark)
                    seen0 = seen0 or 0b10
                }

                else -> throw SerializationException("Unknown element index $index")
            }
        }

        composite.endStructure(descriptor)

        // Both elements are required
        if ((seen0 and 0b11) != 0b11) throwMissingFieldException(seen0, 0b11, descriptor)
        // Reached only with both bits set, so light and dark were assigned and the !! cannot meet
        // null.
        return Theme(
                light!!,
                dark!!,
        )
    }
    override fun serialize(encoder: Encoder, value: Theme) {
        val colorSerializer = GradientBackgroundColorSerializer

        val composite = encoder.beginStructure(descriptor)

        // Both elements are written with no default check, since decoding requires each of them.
        composite.encodeSerializableElement(
            descriptor = descriptor,
            index = 0,
            serializer = colorSerializer,
            value = value.light)
        composite.encodeSerializableElement(
            descriptor = descriptor,
            index = 1,
            serializer = colorSerializer,
            value = value.dark)

        composite.endStructure(descriptor)
    }
}
