/*
 * Reads and writes Icon as two required strings, activeColor at index 0 and inactiveColor at index
 * 1. Decoding accepts them in any order, records each as a bit in seen and fails with a
 * missing-field exception unless both appeared. Encoding writes both strings every time, so the
 * output always has two elements.
 */
package app.navigation4

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.serializer

object IconSerializer : GeneratedSerializer<Icon> {
    /**
     * Neither element is optional, so an encoded Icon lacking either color is rejected on decode.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sky.sport.common.domain.navigation.Icon", this, 2).also {
            it.addElement("activeColor", false)
            it.addElement("inactiveColor", false)
        }

    /**
     * Two plain String serializers, in descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(serializer<String>(), serializer<String>())

    override fun deserialize(decoder: Decoder): Icon {
        var seen = 0
        var inactiveColor: String? = null
        var activeColor: String? = null
        decoder.decodeStructure(descriptor, object : Function1<CompositeDecoder, Unit> {
            override fun invoke(it: CompositeDecoder) {
                val composite = it
                var done = false
                while (!done) {
                    // -1 finishes the loop; indices other than 0 and 1 throw
                    // UnknownFieldException.
                    val index = composite.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> done = true
                        0 -> {
                            activeColor = composite.decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            // A repeated inactiveColor key overwrites the earlier string; its bit
                            // stays 2.
                            inactiveColor = composite.decodeStringElement(descriptor, 1)
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        })
        // every required field must have been read
        if ((seen and 3) != 3) {
            // Example: input with only inactiveColor gives seen = 2; 2 and 3 is 2, so activeColor
            // is reported missing.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // Arguments follow the constructor order, activeColor first.
        return Icon(activeColor!!, inactiveColor!!)
    }

    override fun serialize(encoder: Encoder, value: Icon) {
        encoder.encodeStructure(descriptor, object : Function1<CompositeEncoder, Unit> {
            override fun invoke(it: CompositeEncoder) {
                val composite = it
                composite.encodeStringElement(descriptor, 0, value.activeColor)
                composite.encodeStringElement(descriptor, 1, value.inactiveColor)
            }
        })
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
