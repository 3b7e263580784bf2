/*
 * Converts a Frame to and from four integer elements: height, left, top and width. The descriptor
 * fixes each element's index, and childSerializers, deserialize and serialize all use those same
 * indices. While decoding, a bitmask records which elements were actually read, and that mask goes
 * to the Frame constructor along with the values.
 */
package web.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object FrameSerializer : GeneratedSerializer<Frame> {
    /**
     * Element order here defines indices 0 to 3, so the when branches in deserialize and the
     * encode calls in serialize must keep this order; false marks each element as not optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sky.sport.web.domain.Frame", this, 4).apply {
            addElement("height", false)
            addElement("left", false)
            addElement("top", false)
            addElement("width", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(IntSerializer, IntSerializer, IntSerializer, IntSerializer)

    override fun deserialize(decoder: Decoder): Frame {
        // Bit 1 is height, 2 is left, 4 is top and 8 is width; input holding only height and width
        // ends with 1 or 8 = 9.
        var seenFields: Int = 0
        var height: Int = 0
        var left: Int = 0
        var top: Int = 0
        var width: Int = 0
        val structure: CompositeDecoder = decoder.beginStructure(descriptor)
        var reading: Boolean = true
        while (reading) {
            // The decoder returns -1 once the structure is exhausted, and any index outside 0 to 3
            // throws UnknownFieldException.
            when (val index: Int = structure.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                0 -> {
                    height = structure.decodeIntElement(descriptor, 0)
                    seenFields = seenFields or 1
                }
                1 -> {
                    left = structure.decodeIntElement(descriptor, 1)
                    seenFields = seenFields or 2
                }
                2 -> {
                    top = structure.decodeIntElement(descriptor, 2)
                    seenFields = seenFields or 4
                }
                3 -> {
                    width = structure.decodeIntElement(descriptor, 3)
                    seenFields = seenFields or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        structure.endStructure(descriptor)
        return Frame(seenFields, height, left, top, width)
    }

    override fun serialize(encoder: Encoder, value: Frame) {
        val structure = encoder.beginStructure(descriptor)
        // All four values are written every time, in index order, with no check for defaults.
        structure.encodeIntElement(descriptor, 0, value.height)
        structure.encodeIntElement(descriptor, 1, value.left)
        structure.encodeIntElement(descriptor, 2, value.top)
        structure.encodeIntElement(descriptor, 3, value.width)
        structure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
