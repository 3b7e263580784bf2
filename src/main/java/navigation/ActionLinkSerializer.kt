/*
 * Converts a Link to and from a two-element structure named "actionlink" whose elements are the
 * strings text and url, in that order. The descriptor fixes text at index 0 and url at index 1,
 * and deserialize and serialize both address elements by those indexes, so the three must change
 * together. Decoding accepts the elements in any order and records each one it sees as a bit. It
 * builds the Link only once both bits are set.
 */
package navigation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object ActionLinkSerializer : GeneratedSerializer<Link> {
    /**
     * Neither element is marked optional, so the input must supply both.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("actionlink", this, 2).also {
            it.addElement("text", false)
            it.addElement("url", false)
        }

    /**
     * There is one entry per element, in descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer)

    override fun deserialize(decoder: Decoder): Link =
        decoder.beginStructure(descriptor).run {
            var text: String? = null
            var url: String? = null
            var shouldDecode = true
            // 0x1 marks text as seen and 0x2 marks url; input holding only text ends with 0x1.
            var bitField = 0
            while (shouldDecode) {
                // The index reported by the decoder, not the position in the input, picks the
                // field, and any index other than 0 or 1 throws.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE ->
                        shouldDecode = false
                    0 -> {
                        text = decodeStringElement(descriptor, index)
                        bitField = bitField or 0x1
                    }
                    1 -> {
                        url = decodeStringElement(descriptor, index)
                        bitField = bitField or 0x2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            // The structure is closed before validation, so a missing field is reported only after
            // every input element has been read.
            endStructure(descriptor)
            // Both fields are required.
            if ((bitField and 0x3) != 0x3) throwMissingFieldException(bitField, 0x3, descriptor)
            // These !! cannot fail, because the bit check above throws unless both values were
            // assigned.
            Link(text = text!!, url = url!!)
        }

    override fun serialize(encoder: Encoder, value: Link) {
        encoder.beginStructure(descriptor).run {
            encodeStringElement(descriptor, 0, value.text)
            encodeStringElement(descriptor, 1, value.url)
            endStructure(descriptor)
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
