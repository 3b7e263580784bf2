/*
 * Hand-written kotlinx.serialization serializer for TimelineScreen under serial name
 * "timelineScreen", with a required url element and an optional analytics element. Decoding loops
 * over element indices until the decoder reports the end, records each field it sees in a bitmask
 * and passes that mask to TimelineScreen's constructor. Encoding always writes url, and writes
 * analytics only when it is non-null or the format asks for defaults.
 */
package app.navigation4

import analytics.Analytics
import analytics.AnalyticsSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@Serializer(forClass = TimelineScreen::class)
object TimelineScreenSerializer : GeneratedSerializer<TimelineScreen> {
    /**
     * The element order here fixes indices 0 and 1, which both deserialize and serialize use; the
     * true flag marks analytics as optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("timelineScreen", TimelineScreenSerializer, 2).apply {
        addElement("url", false)
        addElement("analytics", true)
    }

    override fun childSerializers() = arrayOf<KSerializer<*>>(String.serializer(), AnalyticsSerializer.nullable)

    override fun deserialize(decoder: Decoder): TimelineScreen {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var analytics: Analytics? = null
        var url: String? = null
        var index: Int
        // Bit 1 means url was read and bit 2 means analytics was read, so reading only url gives a
        // mask of 1 and reading both gives 3.
        var bitmask = 0
        var noInputHasBeenRead = true
        while (noInputHasBeenRead) {
            // -1 marks the end of the object; any other index outside 0..1 is rejected, with the
            // index number as the message.
            index = composite.decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    url = composite.decodeStringElement(descriptor, 0)
                    bitmask = bitmask or 1
                }
                1 -> {
                    analytics = composite.decodeNullableSerializableElement(descriptor, 1, AnalyticsSerializer, analytics)
                    bitmask = bitmask or 2
                }
                -1 -> noInputHasBeenRead = false
                else -> throw SerializationException(index.toString())
            }
        }
        composite.endStructure(descriptor)
        // A missing url throws SerializationException.
        return TimelineScreen(
            mask0 = bitmask,
            url = url ?: throw SerializationException("Field 'url' is required for type with serial name 'timelineScreen', but it was missing"),
            analytics = analytics
        )
    }

    override fun serialize(encoder: Encoder, value: TimelineScreen) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.url)
        // Analytics is left out when it is null, unless the encoder is set to write default
        // values.
        if (composite.shouldEncodeElementDefault(descriptor, 1 ) || value.analytics != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, AnalyticsSerializer, value.analytics)
        }
        composite.endStructure(descriptor)
    }
}
