/*
 * Converts NotificationPayloadDto to and from a structure with one required key,
 * "notification-payload", whose value is handed to NotificationPayloadSerializer in both
 * directions. Decoding loops until the format signals the end and fails if the key never appeared.
 */
package app.deeplink

import com.sky.sport.interfaces.data.dto.NotificationPayload
import com.sky.sport.interfaces.data.dto.NotificationPayloadDto
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object NotificationPayloadDtoSerializer : GeneratedSerializer<NotificationPayloadDto> {
    /**
     * The count of 1 must equal the number of addElement calls, and false makes the key required.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sky.sport.interfaces.data.dto.NotificationPayloadDto", this, 1).apply {
            addElement("notification-payload", false)
        }

    override fun serialize(encoder: Encoder, value: NotificationPayloadDto) {
        var output: CompositeEncoder = encoder.beginStructure(descriptor)
        // The wrapper adds only the outer key; the inner fields are written by
        // NotificationPayloadSerializer.
        output.encodeSerializableElement(
            descriptor,
            0,
            NotificationPayloadSerializer,
            value.notificationPayload,
        )
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): NotificationPayloadDto {
        var input: CompositeDecoder = decoder.beginStructure(descriptor)
        var index = true
        // Bit mask of the elements that were read
        var seen = 0
        var notificationPayload: NotificationPayload? = null
        while (index) {
            var elementIndex = input.decodeElementIndex(descriptor)
            when (elementIndex) {
                -1 -> index = false
                0 -> {
                    notificationPayload = input.decodeSerializableElement(
                        descriptor,
                        0,
                        NotificationPayloadSerializer,
                        notificationPayload,
                    )
                    // With a single element, plain assignment sets the same bit that an or would,
                    // and a repeated key leaves it at 1.
                    seen = 1
                }

                else -> throw UnknownFieldException(elementIndex)
            }
        }
        input.endStructure(descriptor)
        // The single element is required
        if (seen != 1) throwMissingFieldException(seen, 1, descriptor)
        // Example: an empty structure leaves seen at 0, so the check above throws naming
        // "notification-payload"; past it the value is non-null.
        return NotificationPayloadDto(notificationPayload!!)
    }

    /**
     * The descriptor takes its element descriptor from here, so this must stay in step with the
     * single addElement call.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(NotificationPayloadSerializer)

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
