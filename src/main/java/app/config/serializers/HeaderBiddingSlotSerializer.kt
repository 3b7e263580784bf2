/*
 * Reads and writes one HeaderBiddingSlot: a required slotUUID string plus integer width and
 * height. The descriptor sets the element order, and childSerializers lists matching primitive
 * serializers. deserialize fills a local per element and a presence mask in a loop driven by the
 * decoder's indices, then builds the model from them. serialize hands the element writing to
 * HeaderBiddingSlot's static method.
 */
package app.config.serializers

import com.sky.sport.config.HeaderBiddingSlot
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

internal class HeaderBiddingSlotSerializer : GeneratedSerializer<HeaderBiddingSlot> {
    /**
     * All three elements are flagged non-optional. The count 3 must match the addElement calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sky.sport.config.HeaderBiddingSlot", this, 3).apply {
            addElement("slotUUID", false)
            addElement("width", false)
            addElement("height", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer,
            IntSerializer,
            IntSerializer,
        )
    }

    override fun deserialize(decoder: Decoder): HeaderBiddingSlot {
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var next = true
        // bit mask of the elements found in the input
        var seen = 0
        var height = 0
        // width and height start at 0, so only the mask tells a missing dimension apart from an
        // explicit 0.
        var width = 0
        var slotUuid: String? = null
        while (next) {
            // -1 ends the loop. An index above 2 throws UnknownFieldException.
            val index: Int = composite.decodeElementIndex(descriptor)
            if (-1 === index) {
                next = false
            } else {
                val elementIndex: Int = index
                when (elementIndex) {
                    0 -> {
                        slotUuid = composite.decodeStringElement(descriptor, 0.toInt())
                        seen = seen or 1
                    }
                    1 -> {
                        // decodeIntElement reads a primitive Int, and a repeated key overwrites
                        // the earlier value.
                        width = composite.decodeIntElement(descriptor, 1.toInt())
                        seen = seen or 2
                    }
                    2 -> {
                        // Example: input with slotUUID and width but no height gives a mask of 1
                        // or 2 = 3, with height still 0.
                        height = composite.decodeIntElement(descriptor, 2.toInt())
                        seen = seen or 4
                    }
                    else -> {
                        throw UnknownFieldException(elementIndex)
                    }
                }
            }
        }
        composite.endStructure(descriptor)
        // The mask leads the argument list, followed by the values in descriptor order and a final
        // null.
        return HeaderBiddingSlot(
            seen,
            slotUuid,
            width,
            height,
            null
            )
    }

    override fun serialize(encoder: Encoder, value: HeaderBiddingSlot) {
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        HeaderBiddingSlot.`write$Self$config_prodRelease`(value, composite, descriptor)
        // endStructure must follow the static write so the encoder can close the object.
        composite.endStructure(this.descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        // HeaderBiddingSlot has no type parameters.
        return emptyArray()
    }

    companion object {
        val localInstance: HeaderBiddingSlotSerializer = HeaderBiddingSlotSerializer()
    }
}
