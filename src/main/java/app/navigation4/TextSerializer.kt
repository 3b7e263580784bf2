/*
 * Converts Text to and from a structure of four required string elements: activeColor,
 * inactiveColor, activeWeight and inactiveWeight at indices 0 to 3. The descriptor built in init
 * is the single source of those indices for childSerializers, deserialize and serialize.
 * deserialize takes elements in whatever order the decoder yields them and sets one bit per
 * element. It fails after endStructure unless all four bits are set, while serialize writes all
 * four in index order with no optional handling.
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
object TextSerializer : GeneratedSerializer<Text> {
    override val descriptor: SerialDescriptor

    init {
        // The element count passed here, 4, must equal the number of addElement calls that follow.
        val elem0 = PluginGeneratedSerialDescriptor("com.sky.sport.common.domain.navigation.Text", this@TextSerializer, 4)
        elem0.addElement("activeColor", false)
        elem0.addElement("inactiveColor", false)
        elem0.addElement("activeWeight", false)
        elem0.addElement("inactiveWeight", false)
        descriptor = elem0
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer, StringSerializer, StringSerializer, StringSerializer)
    }

    override fun deserialize(decoder: Decoder): Text {
        val serialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        var tmpActiveColor: String? = null
        var tmpInactiveColor: String? = null
        var tmpActiveWeight: String? = null
        var tmpInactiveWeight: String? = null
        var cmp: Boolean
        var decodeIndex: Int
        var tmpElementIndex = 0
        var notDone = true
        while (true) {
            cmp = notDone
            if (!cmp) {
                break
            }
            // Yields the index of the next element present in the input, or -1 when the structure
            // is exhausted.
            decodeIndex = compositeDecoder.decodeElementIndex(serialDescriptor)
            cmp = -1 == decodeIndex
            if (cmp) {
                notDone = false
                continue
            }
            cmp = 0 == decodeIndex
            if (cmp) {
                tmpActiveColor = compositeDecoder.decodeStringElement(serialDescriptor, 0)
                // Bits 1, 2, 4 and 8 stand for indices 0 to 3. A repeated element keeps its bit,
                // and its later value replaces the earlier one.
                decodeIndex = tmpElementIndex.or(1)
                tmpElementIndex = decodeIndex
                continue
            }
            cmp = 1 == decodeIndex
            if (cmp) {
                tmpInactiveColor = compositeDecoder.decodeStringElement(serialDescriptor, 1)
                decodeIndex = tmpElementIndex.or(2)
                tmpElementIndex = decodeIndex
                continue
            }
            cmp = 2 == decodeIndex
            if (cmp) {
                tmpActiveWeight = compositeDecoder.decodeStringElement(serialDescriptor, 2)
                decodeIndex = tmpElementIndex.or(4)
                tmpElementIndex = decodeIndex
                continue
            }
            cmp = 3 == decodeIndex
            if (cmp) {
                tmpInactiveWeight = compositeDecoder.decodeStringElement(serialDescriptor, 3)
                decodeIndex = tmpElementIndex.or(8)
                tmpElementIndex = decodeIndex
            } else {
                // An index beyond 3 is rejected rather than ignored.
                throw UnknownFieldException(decodeIndex)
            }
        }
        compositeDecoder.endStructure(serialDescriptor)
        // All four elements are required
        if (15 != (tmpElementIndex and 15)) {
            // Example: activeColor, inactiveColor and inactiveWeight seen gives 1 | 2 | 8 = 11; 11
            // and 15 = 11, which is not 15, so activeWeight is reported missing.
            throwMissingFieldException(tmpElementIndex, 15, serialDescriptor)
        }
        // Each !! is backed by the full mask check above.
        return Text(activeColor = tmpActiveColor!!, inactiveColor = tmpInactiveColor!!, activeWeight = tmpActiveWeight!!, inactiveWeight = tmpInactiveWeight!!)
    }

    override fun serialize(encoder: Encoder, value: Text) {
        val serialDescriptor = descriptor
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        // Written in descriptor index order. Every element is required, so none is skipped, even
        // when the string is empty.
        compositeEncoder.encodeStringElement(serialDescriptor, 0, value.activeColor)
        compositeEncoder.encodeStringElement(serialDescriptor, 1, value.inactiveColor)
        compositeEncoder.encodeStringElement(serialDescriptor, 2, value.activeWeight)
        compositeEncoder.encodeStringElement(serialDescriptor, 3, value.inactiveWeight)
        compositeEncoder.endStructure(serialDescriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
