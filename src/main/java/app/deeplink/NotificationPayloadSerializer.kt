/*
 * Converts NotificationPayload to and from a structure with two required string keys, "id" and
 * "type_id", mapped to the id and typeId properties. Serializing writes both in index order;
 * deserializing accepts them in any order, records each in a bit mask and throws if either is
 * absent.
 */
package app.deeplink

import com.sky.sport.interfaces.data.dto.NotificationPayload
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object NotificationPayloadSerializer : GeneratedSerializer<NotificationPayload> {
    /**
     * The encoded key "type_id" differs from the property name typeId, so formats see only the
     * names given here.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sky.sport.interfaces.data.dto.NotificationPayload", this, 2).apply {
            addElement("id", false)
            addElement("type_id", false)
        }

    override fun serialize(encoder: Encoder, value: NotificationPayload) {
        var output: CompositeEncoder = encoder.beginStructure(descriptor)
        // Both values are written as plain strings at indexes 0 and 1, matching childSerializers.
        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeStringElement(descriptor, 1, value.typeId)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): NotificationPayload {
        var input: CompositeDecoder = decoder.beginStructure(descriptor)
        var index = true
        // Bit mask of the elements that were read
        var seen = 0
        var id: String? = null
        var typeId: String? = null
        while (index) {
            var elementIndex = input.decodeElementIndex(descriptor)
            when (elementIndex) {
                -1 -> index = false
                0 -> {
                    // A repeated "id" key overwrites the earlier value, and the bit stays set.
                    id = input.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }

                1 -> {
                    typeId = input.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }

                else -> throw UnknownFieldException(elementIndex)
            }
        }
        input.endStructure(descriptor)
        // Both elements are required
        if (seen != 3) throwMissingFieldException(seen, 3, descriptor)
        // Example: only "type_id" present gives seen 2, not 3, so the check above throws naming
        // "id".
        return NotificationPayload(id!!, typeId!!)
    }

    /**
     * Both elements are strings, listed in descriptor index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer())

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
