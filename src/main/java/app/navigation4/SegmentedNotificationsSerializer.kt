/*
 * Reads and writes SegmentedNotifications as a label, content and optional analytics. Decoding
 * loops over the element indices from the format, stores each value and sets its bit in a mask,
 * then fails if either required bit is missing. Encoding writes label and content every time, and
 * writes analytics only when it is present or defaults are requested. The private slug has no
 * element here, so a decoded value always gets its constructor default.
 */
package app.navigation4

import analytics.Analytics
import analytics.AnalyticsSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object SegmentedNotificationsSerializer : GeneratedSerializer<SegmentedNotifications> {
    /**
     * The serial name is what formats report in errors and, when this type is written
     * polymorphically, record as its type tag.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("segmentedNotifications", this, 3).also {
            it.addElement("label", false)
            it.addElement("content", false)
            it.addElement("analytics", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        NotificationContentSerializer,
        AnalyticsSerializer.nullable,
    )

    override fun deserialize(decoder: Decoder): SegmentedNotifications = decoder.decodeStructure(descriptor) {
        // Bits: 0x1 label, 0x2 content, 0x4 analytics.
        var seen: Int = 0
        var label: String? = null
        var content: NotificationContent? = null
        var analytics: Analytics? = null
        var input: Int = -1
        do {
            input = decodeElementIndex(descriptor)
            when (input) {
                0 -> {
                    label = decodeStringElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    content = decodeSerializableElement(descriptor, 1, NotificationContentSerializer, content)
                    seen = seen or 0x2
                }
                2 -> {
                    // Only analytics goes through the nullable decode, so it alone accepts an
                    // explicit null in input.
                    analytics = decodeNullableSerializableElement(descriptor, 2, AnalyticsSerializer, analytics)
                    seen = seen or 0x4
                }
                DECODE_DONE -> Unit
                else -> throw UnknownFieldException(input)
            }
        } while (input != DECODE_DONE)
        // Label and content are required
        if ((seen and 0x3) != 0x3) throwMissingFieldException(seen, 0x3, descriptor)
        // Example: label and analytics only gives seen 0x5; 0x5 and 0x3 is 0x1, so the check above
        // throws for content and the !! here never sees null.
        return@decodeStructure SegmentedNotifications(label = label!!, content = content!!, analytics = analytics)
    }

    override fun serialize(encoder: Encoder, value: SegmentedNotifications) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.label)
        encodeSerializableElement(descriptor, 1, NotificationContentSerializer, value.content)
        if (shouldEncodeElementDefault(descriptor, 2) || value.analytics != null) {
            encodeNullableSerializableElement(descriptor, 2, AnalyticsSerializer, value.analytics)
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
