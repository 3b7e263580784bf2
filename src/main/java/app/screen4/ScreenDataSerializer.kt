/*
 * Reads and writes ScreenData as a structure of two required string elements, "title" at index 0
 * and "subtitle" at index 1. The init block fixes that order in the descriptor, and the decoding
 * branches and encoding calls use the same indices. Decoding notes each element met in seen0 and
 * throws unless both were present. Encoding always writes both.
 */
package app.screen4

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object ScreenDataSerializer : GeneratedSerializer<ScreenData> {
    override val descriptor: SerialDescriptor
    init {
        val pluginClass = PluginGeneratedSerialDescriptor(
            serialName = "com.sky.sport.common.domain.peldalio.screen.ScreenData",
            generatedSerializer = this,
            elementsCount = 2)
        pluginClass.apply {
            // false makes the element required, which the seen0 check in deserialize enforces.
            addElement("title", false)
            addElement("subtitle", false)
        }
        descriptor = pluginClass
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            String.serializer(), // [0] title
            String.serializer(), // [1] subtitle
    )
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    override fun deserialize(decoder: Decoder): ScreenData {
        val composite = decoder.beginStructure(descriptor)

        var seen0 = 0
        var title: String? = null
        var subtitle: String? = null
        var decoding = true

        while (decoding) {
            // -1 ends the loop once the decoder has no more elements; any index other than -1, 0
            // or 1 throws.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                0 -> {
                    title = composite.decodeStringElement(
                            descriptor = descriptor,
                            index = 0,
                    )
                    // Bit 0 marks title and bit 1 marks subtitle. Input with only title leaves
                    // seen0 at 0b01, and 0b01 and 0b11 is not 0b11, so decoding fails.
                    seen0 = seen0 or 0b1
                }

                1 -> {
                    subtitle = composite.decodeStringElement(
                            descriptor = descriptor,
                            index = 1,
                    )
                    seen0 = seen0 or 0b10
                }

                else -> throw SerializationException("Unknown element index $index")
            }
        }

        composite.endStructure(descriptor)

        // Both elements are required
        if ((seen0 and 0b11) != 0b11) throwMissingFieldException(seen0, 0b11, descriptor)
        // Reached only with both bits set, so neither !! meets null.
        return ScreenData(
                title!!,
                subtitle!!,
        )
    }
    override fun serialize(encoder: Encoder, value: ScreenData) {
        val composite = encoder.beginStructure(descriptor)

        // Both strings are written in descriptor order with no default check, since neither has a
        // default.
        composite.encodeStringElement(
            descriptor = descriptor,
            index = 0,
            value = value.title)
        composite.encodeStringElement(
            descriptor = descriptor,
            index = 1,
            value = value.subtitle)

        composite.endStructure(descriptor)
    }
}
