/*
 * Writes and reads Header as a two-element structure holding "items", a list of search headers,
 * and "actions", a list of actions. When writing, each list is left out if it is empty, unless the
 * format asks for defaults. When reading, each missing list becomes empty, independently of the
 * other. Element serializers are taken from Header's companion by index. The order there, the
 * addElement order in init and the indices used here must therefore all agree.
 */
package app.screen4

import actions.Action
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object HeaderSerializer : GeneratedSerializer<Header> {
    override final val descriptor: SerialDescriptor
    /**
     * Returns the companion's instances, so every path shares one serializer per list.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Header.childSerializers[0], Header.childSerializers[1])
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, obj: Header) { val descriptor = this.descriptor
        var output = encoder.beginStructure(descriptor)
        val serializers = Header.childSerializers
        val items = obj.items
        if (output.shouldEncodeElementDefault(descriptor, 0) || items != emptyList<SearchHeader>()) { output.encodeSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<SearchHeader>>, obj.items) }
        // Example: with defaults off, Header(items = listOf(h)) writes only "items"; decoding that
        // output gives back Header(listOf(h), emptyList()).
        if (output.shouldEncodeElementDefault(descriptor, 1) || obj.actions != emptyList<Action>()) { output.encodeSerializableElement(descriptor, 1, serializers[1] as KSerializer<List<Action>>, obj.actions) }
        output.endStructure(descriptor) }
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): Header { val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor); val serializers = Header.childSerializers; var bitMask = 0; var items: List<SearchHeader>? = null; var actions: List<Action>? = null
        var reading = true; var inputClassIndex = 0
        while (reading) {
            // Keys may arrive in any order. The loop ends only at DECODE_DONE, and any index other
            // than 0 or 1 throws SerializationException.
            inputClassIndex = input.decodeElementIndex(descriptor)
            when (inputClassIndex) {
                CompositeDecoder.DECODE_DONE -> { reading = false }
                0 -> { items = input.decodeSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<SearchHeader>>, items)
                    bitMask = bitMask or 1 }
                1 -> { actions = input.decodeSerializableElement(descriptor, 1, serializers[1] as KSerializer<List<Action>>, actions)
                    bitMask = bitMask or 2 }
                else -> { throw SerializationException("An unknown field for index $inputClassIndex") }
            }
        }
        input.endStructure(descriptor)
        // Bit 0 is set only when "items" was present in the input, bit 1 when "actions" was
        return Header(if ((bitMask and 1) == 0) emptyList() else items!!, if ((bitMask and 2) == 0) emptyList() else actions!!) }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    init {
        val serialDesc = PluginGeneratedSerialDescriptor("com.sky.sport.common.domain.peldalio.screen.Header", HeaderSerializer, 2)
        // Passing true marks the element as optional, so a missing key does not fail decoding.
        serialDesc.addElement("items", true)
        serialDesc.addElement("actions", true)
        descriptor = serialDesc
    }
}
