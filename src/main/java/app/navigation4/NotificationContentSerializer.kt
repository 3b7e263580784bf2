/*
 * Converts NotificationContent to and from a structure named content with two required elements,
 * header at index 0 and body at index 1. Both use the types' own serializer() functions, in
 * childSerializers and in each encode and decode call. Decoding accepts the two elements in either
 * order and fails unless both arrived; encoding always writes both, header first.
 */
package app.navigation4

import com.sky.sport.common.domain.navigation.NotificationBody

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object NotificationContentSerializer : GeneratedSerializer<NotificationContent> {
    /**
     * Neither element is optional, so every encoded form carries both keys.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("content", this, 2)
        .apply {
            addElement("header", false)
            addElement("body", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(NotificationHeader.serializer(), NotificationBody.serializer())

    override fun deserialize(decoder: Decoder): NotificationContent {
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Bit 1 is set for header and bit 2 for body.
        var seen = 0
        var header: NotificationHeader? = null
        var body: NotificationBody? = null
        loop@ while (true) {
            when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    header =
                            compositeDecoder.decodeSerializableElement(
                                    descriptor,
                                    0,
                                    NotificationHeader.serializer(),
                                    header,
                            )
                    seen = seen or 1
                }
                1 -> {
                    body =
                            compositeDecoder.decodeSerializableElement(
                                    descriptor,
                                    1,
                                    NotificationBody.serializer(),
                                    body,
                            )
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(i)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // every non-optional element must have been read
        if (3 != (seen and 3)) {
            // Mask 3 needs both bits. seen = 1 (header only) gives 1 and 3 = 1, so the exception
            // reports body as missing.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // The mask check ensures both are non-null, so the !! casts cannot throw here.
        return NotificationContent(
                header!!,
                body!!,
        )
    }

    override fun serialize(encoder: Encoder, value: NotificationContent) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        composite.encodeSerializableElement(desc, 0, NotificationHeader.serializer(), value.header)
        composite.encodeSerializableElement(desc, 1, NotificationBody.serializer(), value.body)
        composite.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
