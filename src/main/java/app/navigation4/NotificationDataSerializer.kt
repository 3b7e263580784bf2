/*
 * Converts NotificationData to and from a three-element structure in which type and data are
 * required and text is optional and nullable. Type and data use the serializers at slots 0 and 2
 * of NotificationData.serializers, which must be non-null; text uses the standard String
 * serializer. Decoding reads data as an untyped list and casts it to List<NotificationItem> when
 * it builds the object, so the element types depend on the slot 2 serializer. Text is written only
 * when non-null or when the format encodes defaults.
 */
package app.navigation4

import app.navigation4.NotificationData.NotificationDataType

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object NotificationDataSerializer : GeneratedSerializer<NotificationData> {
    /**
     * childSerializers, deserialize and serialize share these indices 0 to 2; text, the middle
     * element, is the only optional one.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.sky.sport.common.domain.navigation.NotificationData", this, 3)
        .apply {
            addElement("type", false)
            addElement("text", true)
            addElement("data", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = NotificationData.serializers
        return arrayOf(serializers[0]!!, String.serializer().nullable, serializers[2]!!)
    }

    override fun deserialize(decoder: Decoder): NotificationData {
        val compositeDecoder = decoder.beginStructure(descriptor)
        val serializers = NotificationData.serializers
        // Bits 1, 2 and 4 record type, text and data.
        var seen = 0
        var type: NotificationDataType? = null
        var text: String? = null
        var data: List<*>? = null
        loop@ while (true) {
            when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    type = compositeDecoder.decodeSerializableElement(descriptor, 0, serializers[0] as KSerializer<NotificationDataType>, type)
                    seen = seen or 1
                }
                1 -> {
                    text = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), text)
                    seen = seen or 2
                }
                2 -> {
                    data = compositeDecoder.decodeSerializableElement(descriptor, 2, serializers[2] as KSerializer<List<*>>, data)
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(i)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // every non-optional element must have been read
        if (5 != (seen and 5)) {
            // The required mask is 5, which holds only the bits for type and data. seen = 3 (type
            // and text) gives 3 and 5 = 1, so data is reported missing; a missing text never
            // fails.
            throwMissingFieldException(seen, 5, descriptor)
        }
        // The list cast is unchecked; text stays null if it was absent.
        return NotificationData(type!!, text, data!! as List<NotificationItem>)
    }

    override fun serialize(encoder: Encoder, value: NotificationData) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        val serializers = NotificationData.serializers
        composite.encodeSerializableElement(desc, 0, serializers[0] as KSerializer<NotificationDataType>, value.type)
        // Encoding order is type, then the optional text, then data, matching the descriptor
        // indices.
        val shouldEncodeText = composite.shouldEncodeElementDefault(desc, 1)
        val text = value.text
        if (shouldEncodeText || text != null) {
            composite.encodeNullableSerializableElement(desc, 1, String.serializer(), text)
        }
        composite.encodeSerializableElement(desc, 2, serializers[2] as KSerializer<List<*>>, value.data)
        composite.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
