/*
 * Encodes and decodes ChipNavItem as a five-element structure whose indices are text, header,
 * content, analytics and deeplinkIdentifier. Decoding takes elements in whatever order the decoder
 * reports them, sets one bit in seen per element, and after the loop requires bits 0 to 3 before
 * building the item. Encoding writes the four required elements unconditionally and writes
 * deeplinkIdentifier only when it is non-null or the format asks for defaults. Both directions
 * take the content serializer from ChipNavItem.serializers[2], so that array and the descriptor
 * order must stay in step.
 */
package app.navigation4

import analytics.Analytics
import analytics.AnalyticsSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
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

object ChipNavItemSerializer : GeneratedSerializer<ChipNavItem> {
    /**
     * These element indices are the ones passed to every decode and encode call below; only
     * deeplinkIdentifier is optional, and navigationSlug has no element at all.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sky.sport.common.domain.navigation.ChipNavItem", this, 5).also {
            it.addElement("text", false)
            it.addElement("header", false)
            it.addElement("content", false)
            it.addElement("analytics", false)
            it.addElement("deeplinkIdentifier", true)
        }

    /**
     * Order must equal the descriptor's: index 2 comes from ChipNavItem.serializers, and index 4
     * wraps String as nullable for the optional identifier.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        serializer<String>(),
        NavigationHeaderSerializer,
        ChipNavItem.serializers[2]!!,
        AnalyticsSerializer,
        serializer<String>().nullable
    )

    override fun deserialize(decoder: Decoder): ChipNavItem {
        // Bit n of seen is set when element n is read, e.g. text sets 1 and deeplinkIdentifier
        // sets 0x10.
        var seen = 0
        var content: NavContent? = null
        var header: NavigationHeader? = null
        var text: String? = null
        var analytics: Analytics? = null
        var deeplinkIdentifier: String? = null
        decoder.decodeStructure(descriptor, object : Function1<CompositeDecoder, Unit> {
            override fun invoke(it: CompositeDecoder) {
                val composite = it
                val localSerializers = ChipNavItem.serializers
                val contentSerializer = localSerializers[2]!!
                var done = false
                while (!done) {
                    // -1 ends the loop; any index outside 0..4 throws UnknownFieldException and
                    // aborts the decode.
                    val index = composite.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> done = true
                        0 -> {
                            text = composite.decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            header = composite.decodeSerializableElement(descriptor, 1, NavigationHeaderSerializer, header)
                            seen = seen or 2
                        }
                        2 -> {
                            // A repeated content key hands the earlier value in as previousValue;
                            // the cast is needed because the array entry is a KSerializer<*>.
                            content = composite.decodeSerializableElement(descriptor, 2, contentSerializer, content) as NavContent
                            seen = seen or 4
                        }
                        3 -> {
                            analytics = composite.decodeSerializableElement(descriptor, 3, AnalyticsSerializer, analytics)
                            seen = seen or 8
                        }
                        4 -> {
                            // An explicit null and an absent key both leave the identifier null;
                            // bit 0x10 is recorded but never tested, since the element is
                            // optional.
                            deeplinkIdentifier = composite.decodeNullableSerializableElement(descriptor, 4, serializer<String>(), deeplinkIdentifier)
                            seen = seen or 0x10
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        })
        // every required field must have been read
        if ((seen and 15) != 15) {
            // Only the low four bits are tested: seen = 0b1011 (content missing) gives 11 and 15 =
            // 11, not 15, so the exception names content; seen = 31 passes.
            throwMissingFieldException(seen, 15, descriptor)
        }
        // The check above ensures the four required locals were assigned; navigationSlug is not
        // passed, so each decode gets a fresh NavigationSlug().
        return ChipNavItem(text!!, header!!, content!!, analytics!!, deeplinkIdentifier = deeplinkIdentifier)
    }

    /**
     * The four required elements are written with no condition, so every encoded chip carries
     * them.
     */
    override fun serialize(encoder: Encoder, value: ChipNavItem) {
        encoder.encodeStructure(descriptor, object : Function1<CompositeEncoder, Unit> {
            override fun invoke(it: CompositeEncoder) {
                val composite = it
                composite.encodeStringElement(descriptor, 0, value.text)
                composite.encodeSerializableElement(descriptor, 1, NavigationHeaderSerializer, value.header)
                composite.encodeSerializableElement(
                    descriptor, 2, ChipNavItem.serializers[2]!! as KSerializer<NavContent>, value.content
                )
                composite.encodeSerializableElement(descriptor, 3, AnalyticsSerializer, value.analytics)
                // A null identifier is skipped unless the format encodes defaults; a non-null one
                // is always written, so it survives a round trip.
                if (composite.shouldEncodeElementDefault(descriptor, 4) || value.deeplinkIdentifier != null) {
                    composite.encodeNullableSerializableElement(descriptor, 4, serializer<String>(), value.deeplinkIdentifier)
                }
            }
        })
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
