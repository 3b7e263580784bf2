/*
 * Converts AppLink to and from a three-element structure named "appLink", with url at 0, label at
 * 1 and analytics at 2. The descriptor, childSerializers, serialize and deserialize all refer to
 * elements by these indexes, so a reorder must be made in all four. serialize always writes url
 * and label. deserialize accepts the elements in any order and rejects input that lacks url or
 * label.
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

object AppLinkSerializer: GeneratedSerializer<AppLink> {
    override val descriptor: SerialDescriptor
    init {
        // The descriptor is built in init because it is handed this, the serializer itself. The
        // true flag marks analytics as the one element that may be absent from input.
        descriptor = PluginGeneratedSerialDescriptor("appLink", this, 3).apply {
        addElement("url", false)
        addElement("label", false)
        addElement("analytics", true)
    }
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer,
            StringSerializer,
            AnalyticsSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): AppLink {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        var str: String? = null
        var str2: String? = null
        var analytics: Analytics? = null
        // Bit mask of decoded elements: 1 for url, 2 for label, 4 for analytics.
        var i = 0
        var flag = true
        while (flag) {
            // decodeElementIndex returns -1 once no elements remain, which ends the loop; an index
            // outside 0..2 throws UnknownFieldException.
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> flag = false
                0 -> {
                    str = composite.decodeStringElement(descriptor, 0)
                    i = i or 1
                }

                1 -> {
                    str2 = composite.decodeStringElement(descriptor, 1)
                    i = i or 2
                }

                2 -> {
                    analytics = composite.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        AnalyticsSerializer,
                        analytics
                    )
                    i = i or 4
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Both required bits must be set. Input holding only url leaves i = 1, and 1 and 3 = 1,
        // which is not 3, so the missing-field exception is thrown for label.
        if (3 != (i and 3)) {
            throwMissingFieldException(i, 3, descriptor)
        }
        return AppLink(str as String, str2 as String, analytics)
    }

    override fun serialize(encoder: Encoder, value: AppLink) {
        val serialDesc = descriptor
        val beginStructure = encoder.beginStructure(serialDesc)
        beginStructure.encodeStringElement(serialDesc, 0, value.url)
        beginStructure.encodeStringElement(serialDesc, 1, value.label)
        // analytics is skipped when null unless the format asks for default values to be encoded.
        if (beginStructure.shouldEncodeElementDefault(serialDesc, 2) || value.analytics != null) {
            beginStructure.encodeNullableSerializableElement(
                serialDesc,
                2,
                AnalyticsSerializer,
                value.analytics
            )
        }
        beginStructure.endStructure(serialDesc)
    }
}
