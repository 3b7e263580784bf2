/*
 * Writes a Footer out as a one-element structure named "footer", whose only element "items" is a
 * list of actions, and reads it back. When writing, "items" is left out if it is empty, unless the
 * format asks for defaults. When reading, a missing "items" becomes an empty list again. The init
 * block builds the descriptor before either method can run. The element serializer comes from
 * Footer's companion, so index 0 there must stay the list of actions.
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
object FooterSerializer : GeneratedSerializer<Footer> {
    override final val descriptor: SerialDescriptor
    /**
     * Returns the same instance that Footer's companion holds, so the descriptor and both the
     * write and read paths share one list serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Footer.childSerializers[0])
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, obj: Footer) { val descriptor = this.descriptor
        var output = encoder.beginStructure(descriptor)
        val serializers = Footer.childSerializers
        val items = obj.items
        // Example: with a format that does not encode defaults, Footer() writes an empty
        // structure, while Footer(listOf(a)) writes "items" with one entry.
        if (output.shouldEncodeElementDefault(descriptor, 0) || items != emptyList<Action>()) { output.encodeSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<Action>>, obj.items) }
        output.endStructure(descriptor) }
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): Footer { val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor); val serializers = Footer.childSerializers; var bitMask = 0; var items: List<Action>? = null
        var reading = true; var inputClassIndex = 0
        while (reading) {
            inputClassIndex = input.decodeElementIndex(descriptor)
            when (inputClassIndex) {
                CompositeDecoder.DECODE_DONE -> { reading = false }
                0 -> { items = input.decodeSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<Action>>, items)
                    bitMask = bitMask or 1 }
                else -> { throw SerializationException("An unknown field for index $inputClassIndex") }
            }
        }
        input.endStructure(descriptor)
        // Bit 0 is set only when "items" was present in the input
        return if ((bitMask and 1) == 0) Footer() else Footer(items!!) }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    init {
        val serialDesc = PluginGeneratedSerialDescriptor("footer", FooterSerializer, 1)
        // Passing true marks "items" as optional, so input without that key decodes instead of
        // failing.
        serialDesc.addElement("items", true)
        descriptor = serialDesc
    }
}
