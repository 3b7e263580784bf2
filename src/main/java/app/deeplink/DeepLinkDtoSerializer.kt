/*
 * Converts DeepLinkDto to and from any kotlinx.serialization format as a structure with two
 * required keys, "deepLink" and "analytics", each handed to its own serializer. The descriptor
 * fixes the key names and their index order, and serialize, deserialize and childSerializers all
 * rely on that order: index 0 is the deep link, index 1 the analytics.
 */
package app.deeplink

import analytics.Analytics
import analytics.AnalyticsSerializer
import com.sky.sport.interfaces.data.dto.DeepLinkDto
import com.sky.sport.interfaces.data.dto.DeepLinkTypeDto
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
object DeepLinkDtoSerializer : GeneratedSerializer<DeepLinkDto> {
    /**
     * Indexes follow the addElement order, false marks each key as not optional, and the count of
     * 2 must equal the number of addElement calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sky.sport.interfaces.data.dto.DeepLinkDto", this, 2).apply {
            addElement("deepLink", false)
            addElement("analytics", false)
        }

    override fun serialize(encoder: Encoder, value: DeepLinkDto) {
        var output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, DeepLinkTypeDto.serializer(), value.deepLink)
        output.encodeSerializableElement(descriptor, 1, AnalyticsSerializer, value.analytics)
        output.endStructure(descriptor)
    }

    /**
     * Keys are read until the format signals the end, so either key order decodes to the same
     * result.
     */
    override fun deserialize(decoder: Decoder): DeepLinkDto {
        var input: CompositeDecoder = decoder.beginStructure(descriptor)
        var index = true
        // Bit mask of the elements that were read
        var seen = 0
        var deepLink: DeepLinkTypeDto? = null
        var analytics: Analytics? = null
        while (index) {
            // Yields the descriptor index of the next key, or -1 when the structure ends; any
            // other index is rejected below.
            var elementIndex = input.decodeElementIndex(descriptor)
            when (elementIndex) {
                -1 -> index = false
                0 -> {
                    deepLink = input.decodeSerializableElement(
                        descriptor,
                        0,
                        DeepLinkTypeDto.serializer(),
                        deepLink,
                    )
                    seen = seen or 1
                }

                1 -> {
                    analytics = input.decodeSerializableElement(
                        descriptor,
                        1,
                        AnalyticsSerializer,
                        analytics,
                    )
                    seen = seen or 2
                }

                else -> throw UnknownFieldException(elementIndex)
            }
        }
        input.endStructure(descriptor)
        // Both elements are required
        if (seen != 3) throwMissingFieldException(seen, 3, descriptor)
        // Example: input holding only "deepLink" leaves seen at 1, so the check above throws and
        // names "analytics"; reaching here means both fields were set.
        return DeepLinkDto(deepLink!!, analytics!!)
    }

    /**
     * The descriptor asks this for its element descriptors, so the order must match the addElement
     * calls.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(DeepLinkTypeDto.serializer(), AnalyticsSerializer)

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
