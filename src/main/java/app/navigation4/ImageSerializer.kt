/*
 * Converts Image to and from a structure of three string elements: urlLight, urlDark and altText
 * at indices 0 to 2. The descriptor is built once in the object's init block and shared by both
 * directions. deserialize reads elements in whatever order the decoder reports them and tracks
 * which were seen in a bitmask. It then rejects the input unless all three appeared, while
 * serialize always writes all three in index order.
 */
package app.navigation4

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ImageSerializer : GeneratedSerializer<Image> {
    /**
     * Assigned exactly once in init. The element order declared there fixes the indices that
     * childSerializers, deserialize and serialize rely on.
     */
    override val descriptor: SerialDescriptor

    init {
        val elem0 = PluginGeneratedSerialDescriptor("com.sky.sport.common.domain.navigation.ModalContent.Footer.Image", this@ImageSerializer, 3)
        elem0.addElement("urlLight", false)
        elem0.addElement("urlDark", false)
        elem0.addElement("altText", false)
        descriptor = elem0
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer, StringSerializer, StringSerializer)
    }

    override fun deserialize(decoder: Decoder): Image {
        val serialDescriptor = ImageSerializer.descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        var tmpUrlLight: String? = null
        var tmpUrlDark: String? = null
        var tmpAltText: String? = null
        var cmp: Boolean
        var decodeIndex: Int
        var tmpElementIndex = 0
        var e = true
        while (e) {
            cmp = e
            if (!cmp) {
                break
            }
            // Returns the next element's index in the input, or -1 once the structure has no more
            // elements, which ends the loop.
            decodeIndex = compositeDecoder.decodeElementIndex(serialDescriptor)
            cmp = -1 == decodeIndex
            if (cmp) {
                e = false
                continue
            }
            cmp = 0 == decodeIndex
            if (cmp) {
                tmpUrlLight = compositeDecoder.decodeStringElement(serialDescriptor, 0)
                // Each element sets its own bit: index 0 gives 1, index 1 gives 2, index 2 gives
                // 4. A repeated element overwrites the stored string and leaves its bit set.
                decodeIndex = tmpElementIndex.or(1)
                tmpElementIndex = decodeIndex
                continue
            }
            cmp = 1 == decodeIndex
            if (cmp) {
                tmpUrlDark = compositeDecoder.decodeStringElement(serialDescriptor, 1)
                decodeIndex = tmpElementIndex.or(2)
                tmpElementIndex = decodeIndex
                continue
            }
            cmp = 2 == decodeIndex
            if (cmp) {
                tmpAltText = compositeDecoder.decodeStringElement(serialDescriptor, 2)
                decodeIndex = tmpElementIndex.or(4)
                tmpElementIndex = decodeIndex
            } else {
                // Any index outside 0..2 aborts decoding instead of being skipped.
                throw UnknownFieldException(decodeIndex)
            }
        }
        compositeDecoder.endStructure(serialDescriptor)
        // All three elements are required
        if (7 != (tmpElementIndex and 7)) {
            // Example: with only urlLight and altText seen, the mask is 1 | 4 = 5, which differs
            // from 7, so this throws and reports urlDark as missing.
            throwMissingFieldException(tmpElementIndex, 7, serialDescriptor)
        }

        // The !! assertions cannot fail here, because the mask check above guarantees that each
        // variable was assigned.
        return Image(urlLight = tmpUrlLight!!, urlDark = tmpUrlDark!!, altText = tmpAltText!!)
    }

    override fun serialize(encoder: Encoder, value: Image) {
        val serialDescriptor = ImageSerializer.descriptor
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        compositeEncoder.encodeStringElement(serialDescriptor, 0, value.urlLight)
        compositeEncoder.encodeStringElement(serialDescriptor, 1, value.urlDark)

        compositeEncoder.encodeStringElement(serialDescriptor, 2, value.altText)
        compositeEncoder.endStructure(serialDescriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
