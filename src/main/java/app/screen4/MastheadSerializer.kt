/*
 * Writes a Masthead out as a one-element structure named "masthead", whose only element "items" is
 * a list of search headers, and reads it back. When writing, an empty list is left out unless the
 * format asks for defaults. When reading, an absent "items" falls back to the class default. The
 * init block builds the descriptor before serialize or deserialize can run. The list serializer is
 * shared with Masthead's companion by index 0.
 */
package app.screen4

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
object MastheadSerializer : GeneratedSerializer<Masthead> {
    override final val descriptor: SerialDescriptor
    /**
     * Hands back the companion's instance rather than a new one, so the descriptor and the read
     * and write paths agree on a single list serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Masthead.childSerializers[0])
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, obj: Masthead) { val descriptor = this.descriptor
        var output = encoder.beginStructure(descriptor)
        val serializers = Masthead.childSerializers
        val items = obj.items
        // Example: with defaults off, Masthead() produces an empty structure, while
        // Masthead(listOf(h)) writes "items" holding one search header.
        if (output.shouldEncodeElementDefault(descriptor, 0) || items != emptyList<SearchHeader>()) { output.encodeSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<SearchHeader>>, obj.items) }
        output.endStructure(descriptor) }
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): Masthead { val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor); val serializers = Masthead.childSerializers; var bitMask = 0; var items: List<SearchHeader>? = null
        var reading = true; var inputClassIndex = 0
        while (reading) {
            inputClassIndex = input.decodeElementIndex(descriptor)
            when (inputClassIndex) {
                CompositeDecoder.DECODE_DONE -> { reading = false }
                0 -> { items = input.decodeSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<SearchHeader>>, items)
                    bitMask = bitMask or 1 }
                else -> { throw SerializationException("An unknown field for index $inputClassIndex") }
            }
        }
        input.endStructure(descriptor)
        // Bit 0 is set only when "items" was present in the input
        return if ((bitMask and 1) == 0) Masthead() else Masthead(items!!) }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    init {
        val serialDesc = PluginGeneratedSerialDescriptor("masthead", MastheadSerializer, 1)
        // Passing true marks "items" as optional, so its absence is allowed when decoding.
        serialDesc.addElement("items", true)
        descriptor = serialDesc
    }
}
