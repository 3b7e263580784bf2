/*
 * Reads and writes DefaultScreenId as a two-element structure in which both "defaultScreen" and
 * "postUrl" are required. The descriptor built in init fixes the element order, and the when
 * branches in deserialize and the index arguments in serialize must use the same numbering.
 * Decoding records each element it meets as a bit in seen0 and refuses to build the object unless
 * both bits are set. Encoding always writes both elements in order.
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
public object DefaultScreenIdSerializer : GeneratedSerializer<DefaultScreenId> {
    override val descriptor: SerialDescriptor
    init {
        val pluginClass = PluginGeneratedSerialDescriptor(
            serialName = "com.sky.sport.common.domain.peldalio.screen.DefaultScreenId",
            generatedSerializer = this,
            elementsCount = 2)
        pluginClass.apply {
            // The one-argument constructor's default does not apply to decoding: false here marks
            // defaultScreen as required.
            addElement("defaultScreen", false)
            addElement("postUrl", false)
        }
        descriptor = pluginClass
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            DefaultScreenId.serializers[0]!!, // [0] defaultScreen
            String.serializer(), // [1] postUrl
    )
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): DefaultScreenId {
        val composite = decoder.beginStructure(descriptor)

        var seen0 = 0
        var defaultScreen: PreferenceScreenType? = null
        var postUrl: String? = null
        var decoding = true
        val serializers = DefaultScreenId.serializers

        while (decoding) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                0 -> {
                    defaultScreen = composite.decodeSerializableElement(
                            descriptor = descriptor,
                            index = 0,
                            deserializer = serializers[0] as KSerializer<PreferenceScreenType>,
                            previousValue = defaultScreen)
                    // Bit 0 records defaultScreen and bit 1 records postUrl; a repeated element
                    // just sets its bit again.
                    seen0 = seen0 or 0b1
                }

                1 -> {
                    postUrl = composite.decodeStringElement(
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
        // For example, input with only postUrl leaves seen0 at 0b10, so the check above throws
        // before this line is reached; otherwise both values were assigned and neither !! sees
        // null.
        return DefaultScreenId(
                defaultScreen!!,
                postUrl!!,
        )
    }
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: DefaultScreenId) {
        val composite = encoder.beginStructure(descriptor)

        composite.encodeSerializableElement(
            descriptor = descriptor,
            index = 0,
            serializer = DefaultScreenId.serializers[0] as KSerializer<PreferenceScreenType>,
            value = value.defaultScreen)
        composite.encodeStringElement(
            descriptor = descriptor,
            index = 1,
            value = value.postUrl)

        composite.endStructure(descriptor)
    }
}
