/*
 * Hand-written kotlinx.serialization serializer for PollItem under serial name
 * "timeline-poll-item", with eight elements and none marked optional. Both directions share the
 * element indices set by the descriptor and take the significance serializer from
 * PollItem.fieldSerializers at slot 4. Decoding reads elements in whatever order the input gives
 * until index -1, tracks which ones arrived in a bitmask, and builds PollItem with non-null
 * assertions. Encoding writes all eight elements every time.
 */
package app.timeline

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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@Serializer(forClass = PollItem::class)
object TimelinePollItemSerializer : GeneratedSerializer<PollItem> {
    /**
     * The index order here must match the when branches in deserialize and the encode calls in
     * serialize. The false flags declare every element non-optional, destination and analytics
     * included.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = PluginGeneratedSerialDescriptor("timeline-poll-item", TimelinePollItemSerializer, 8).apply {
        addElement("uniqueId", false)
        addElement("headline", false)
        addElement("description", false)
        addElement("contentDescription", false)
        addElement("significance", false)
        addElement("destination", false)
        addElement("iconUrl", false)
        addElement("analytics", false)
    }

    /**
     * The entries line up with element indices 0 to 7; destination is the only nullable one, and
     * significance reuses PollItem's serializer at index 4.
     */
    override fun childSerializers() = arrayOf<KSerializer<*>>(String.serializer(), String.serializer(), String.serializer(),
        String.serializer(), PollItem.fieldSerializers[4], String.serializer().nullable,
        Icon.serializer(),AnalyticsSerializer)

    override fun deserialize(decoder: Decoder): PollItem {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        val serializers = PollItem.fieldSerializers
        var index: Int
        // Each element sets bit 1 shl index, so an input containing every element yields 255
        // (binary 11111111).
        var bitmask = 0
        var uniqueId: String? = null
        var headline: String? = null
        var description: String? = null
        var contentDescription: String? = null
        var significance: Significance? = null
        var destination: String? = null
        var iconUrl: Icon? = null
        var analytics: Analytics? = null
        var noInputHasBeenRead = true
        while (noInputHasBeenRead) {
            index = composite.decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    uniqueId = composite.decodeStringElement(descriptor, 0)
                    bitmask = bitmask or 1
                }
                1 -> {
                    headline = composite.decodeStringElement(descriptor, 1)
                    bitmask = bitmask or 2
                }
                2 -> {
                    description = composite.decodeStringElement(descriptor, 2)
                    bitmask = bitmask or 4
                }
                3 -> {
                    contentDescription = composite.decodeStringElement(descriptor, 3)
                    bitmask = bitmask or 8
                }
                4 -> {
                    @Suppress("UNCHECKED_CAST")
                    significance = composite.decodeSerializableElement(descriptor, 4, serializers[4] as KSerializer<Significance>, significance)
                    bitmask = bitmask or 16
                }
                5 -> {
                    // Destination decodes as a nullable string, so an explicit null is accepted
                    // and stays null in the result.
                    destination = composite.decodeNullableSerializableElement(descriptor, 5, String.serializer(), destination)
                    bitmask = bitmask or 32
                }
                6 -> {
                    iconUrl = composite.decodeSerializableElement(descriptor, 6, Icon.serializer(), iconUrl)
                    bitmask = bitmask or 64
                }
                7 -> {
                    analytics = composite.decodeSerializableElement(descriptor, 7, AnalyticsSerializer, analytics)
                    bitmask = bitmask or 128
                }
                -1 -> noInputHasBeenRead = false
                else -> throw SerializationException(index.toString())
            }
        }
        composite.endStructure(descriptor)
        // Every element except destination must have appeared. One left null makes its !! throw
        // NullPointerException, while an absent destination simply passes through as null.
        return PollItem(
            mask0 = bitmask,
            uniqueId = uniqueId!!,
            headline = headline!!,
            description = description!!,
            contentDescription = contentDescription!!,
            significance = significance!!,
            destination = destination,
            iconUrl = iconUrl!!,
            analytics = analytics!!
        )
    }

    override fun serialize(encoder: Encoder, value: PollItem) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        val serializers = PollItem.fieldSerializers
        composite.encodeStringElement(descriptor, 0, value.uniqueId)
        composite.encodeStringElement(descriptor, 1, value.headline)
        composite.encodeStringElement(descriptor, 2, value.description)
        composite.encodeStringElement(descriptor, 3, value.contentDescription)
        @Suppress("UNCHECKED_CAST")
        composite.encodeSerializableElement(descriptor, 4, serializers[4] as KSerializer<Significance>, value.significance)
        // A null destination is still written as an explicit null element, because no
        // shouldEncodeElementDefault check guards this call.
        composite.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.destination)
        composite.encodeSerializableElement(descriptor, 6, Icon.serializer(), value.iconUrl)
        // Analytics uses the non-nullable AnalyticsSerializer, matching the non-null value that
        // deserialize builds.
        composite.encodeSerializableElement(descriptor, 7, AnalyticsSerializer, value.analytics)
        composite.endStructure(descriptor)
    }
}
