/*
 * Reads and writes Body as a one-element structure whose only element, "items", is optional. The
 * init block builds the descriptor. childSerializers, deserialize and serialize all take the list
 * serializer from Body.serializers at index 0, which must stay aligned with the "items" element.
 * Decoding loops over element indices until the decoder reports the end, then falls back to an
 * empty Body when items never appeared. Encoding skips an empty list unless the format asks for
 * defaults.
 */
package app.screen4

import app.preferences.PreferenceItem
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object BodySerializer : GeneratedSerializer<Body> {
    override val descriptor: SerialDescriptor
    init {
        val pluginClass = PluginGeneratedSerialDescriptor(
            serialName = "com.sky.sport.common.domain.peldalio.screen.Body",
            generatedSerializer = this,
            elementsCount = 1)
        pluginClass.apply {
            // true marks "items" as optional, which lets formats accept input without it.
            addElement("items", true)
        }
        descriptor = pluginClass
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            Body.serializers[0], // [0] items
    )
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): Body {
        val composite = decoder.beginStructure(descriptor)

        var seen0 = 0
        var items: List<PreferenceItem>? = null
        var decoding = true
        val serializers = Body.serializers

        while (decoding) {
            // -1 means the structure has no more elements; any index other than -1 or 0 throws.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                0 -> {
                    items = composite.decodeSerializableElement(
                            descriptor = descriptor,
                            index = 0,
                            deserializer = serializers[0] as KSerializer<List<PreferenceItem>>,
                            previousValue = items)
                    seen0 = 1
                }

                else -> throw SerializationException("Unknown element index $index")
            }
        }

        composite.endStructure(descriptor)

        // An absent "items" element keeps its default value
        return if (seen0 and 0b1 == 0) Body() else Body(items!!)
    }
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: Body) {
        val composite = encoder.beginStructure(descriptor)

        val encodeDefault = composite.shouldEncodeElementDefault(descriptor, 0)
        // Lists compare by content, so any empty list counts as the default; with a format that
        // omits defaults, Body() writes an empty structure.
        if (encodeDefault || value.items != emptyList<PreferenceItem>()) composite.encodeSerializableElement(descriptor, 0, Body.serializers[0] as KSerializer<List<PreferenceItem>>, value.items)

        composite.endStructure(descriptor)
    }
}
