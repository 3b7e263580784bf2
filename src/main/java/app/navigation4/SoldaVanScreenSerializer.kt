/*
 * Converts SoldaVanScreen to and from a two-element structure, with url at 0 and analytics at 1.
 * serialize always writes url, and writes analytics only when it is non-null or the format encodes
 * defaults. deserialize reads the elements in whatever order the decoder yields them and records
 * which ones arrived. The descriptor, childSerializers and both methods must keep the same
 * indexes.
 */
package app.navigation4

import analytics.Analytics
import analytics.AnalyticsSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for SoldaVanScreen under serial name "soldaVanScreen". url is required
 * and analytics is optional.
 */
object SoldaVanScreenSerializer : GeneratedSerializer<SoldaVanScreen> {
    /**
     * Built eagerly with this as the owning serializer. The true flag on analytics lets that
     * element be absent from input.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("soldaVanScreen", this, 2).apply {
            addElement("url", false)
            addElement("analytics", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer,
            AnalyticsSerializer.nullable
        )
    }

    override fun serialize(encoder: Encoder, value: SoldaVanScreen) {
        val serialDesc = descriptor
        val beginStructure = encoder.beginStructure(serialDesc)
        beginStructure.encodeStringElement(serialDesc, 0, value.url)
        if (beginStructure.shouldEncodeElementDefault(serialDesc, 1) || value.analytics != null) {
            beginStructure.encodeNullableSerializableElement(
                serialDesc,
                1,
                AnalyticsSerializer,
                value.analytics
            )
        }
        beginStructure.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): SoldaVanScreen {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        var str: String? = null
        var analytics: Analytics? = null
        // Bit mask of decoded elements: 1 for url, 2 for analytics.
        var i = 0
        var flag = true
        while (flag) {
            // -1 signals that no elements remain; any index other than 0 or 1 throws
            // UnknownFieldException.
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> flag = false
                0 -> {
                    str = composite.decodeStringElement(descriptor, 0)
                    i = i or 1
                }

                1 -> {
                    // The value decoded so far is passed as the previous value, which only matters
                    // if the element repeats.
                    analytics = composite.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        AnalyticsSerializer,
                        analytics
                    )
                    i = i or 2
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Input holding only analytics leaves i = 2, and 2 and 1 = 0, so the missing-field
        // exception for url is thrown.
        if (1 != (i and 1)) {
            throwMissingFieldException(i, 1, descriptor)
        }
        return SoldaVanScreen(str as String, analytics)
    }
}
