/*
 * Encodes a ForceUpgrade as a structure named "forceUpgrade" with title, body and actions at
 * indexes 0, 1 and 2, all required. Both texts go through ForceUpgradeTextSerializer, while the
 * action list uses the serializer stored in slot 2 of ForceUpgrade's companion array, so that slot
 * and the descriptor index must stay aligned. Decoding accepts the three elements in any order,
 * marks each with its own bit, and builds the object only when all three bits are present.
 * Encoding always writes all three in index order.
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
import kotlinx.serialization.internal.throwMissingFieldException

object ForceUpgradeSerializer : GeneratedSerializer<ForceUpgrade> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("forceUpgrade", this, 3).also {
            it.addElement("title", false)
            it.addElement("body", false)
            // No element is optional, so an empty action list is still written and must be present
            // on input.
            it.addElement("actions", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(ForceUpgradeTextSerializer, ForceUpgradeTextSerializer, ForceUpgrade.childSerializers[2]!!)

    override fun deserialize(decoder: Decoder): ForceUpgrade =
        decoder.beginStructure(descriptor).run {
            val localChildSerializers = ForceUpgrade.childSerializers
            var title: ForceUpgradeText? = null
            var body: ForceUpgradeText? = null
            var actions: List<Action>? = null
            var shouldDecode = true
            // Bits 0x1, 0x2 and 0x4 stand for title, body and actions.
            var bitField = 0
            while (shouldDecode) {
                // An index outside 0..2 throws UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE ->
                        shouldDecode = false
                    0 -> {
                        title = decodeSerializableElement(descriptor, index, ForceUpgradeTextSerializer, title)
                        bitField = bitField or 0x1
                    }
                    1 -> {
                        body = decodeSerializableElement(descriptor, index, ForceUpgradeTextSerializer, body)
                        bitField = bitField or 0x2
                    }
                    2 -> {
                        actions = decodeSerializableElement(descriptor, index, localChildSerializers[2]!!, actions) as List<Action>
                        bitField = bitField or 0x4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            endStructure(descriptor)
            // All three fields are required.
            if ((bitField and 0x7) != 0x7) throwMissingFieldException(bitField, 0x7, descriptor)
            // With title and actions but no body, bitField is 0x5. Since 0x5 masked with 0x7 is
            // 0x5, not 0x7, the check above throws before these !! are reached.
            ForceUpgrade(title = title!!, body = body!!, actions = actions!!)
        }

    override fun serialize(encoder: Encoder, value: ForceUpgrade) {
        encoder.beginStructure(descriptor).run {
            val localChildSerializers = ForceUpgrade.childSerializers
            encodeSerializableElement(descriptor, 0, ForceUpgradeTextSerializer, value.title)
            encodeSerializableElement(descriptor, 1, ForceUpgradeTextSerializer, value.body)
            // The cast matches the list element type that the companion array builds for slot 2.
            encodeSerializableElement(descriptor, 2, localChildSerializers[2] as KSerializer<List<Action>>, value.actions)
            endStructure(descriptor)
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
