/*
 * Converts InternalWebLink to a two-element structure, a required url and an optional nullable
 * analytics, and back. The descriptor's serial name is "webview", the same as the class's
 * @SerialName. Decoding records elements in seen and requires only bit 0 before building the link.
 * Encoding always writes url and writes analytics when it is non-null or the format encodes
 * defaults.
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

object InternalWebLinkSerializer : GeneratedSerializer<InternalWebLink> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("webview", this, 2).also {
            it.addElement("url", false)
            // Optional, so input carrying only url still decodes.
            it.addElement("analytics", true)
        }

    /**
     * analytics uses the nullable AnalyticsSerializer, so an explicit null is accepted.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(serializer<String>(), AnalyticsSerializer.nullable)

    override fun deserialize(decoder: Decoder): InternalWebLink {
        var seen = 0
        var analytics: Analytics? = null
        var url: String? = null
        decoder.decodeStructure(descriptor, object : Function1<CompositeDecoder, Unit> {
            override fun invoke(it: CompositeDecoder) {
                val composite = it
                var done = false
                while (!done) {
                    val index = composite.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> done = true
                        0 -> {
                            url = composite.decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            // An absent key keeps analytics null, the same value as the
                            // constructor default.
                            analytics = composite.decodeNullableSerializableElement(descriptor, 1, AnalyticsSerializer, analytics)
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        })
        // the url is required
        if ((seen and 1) != 1) {
            // Only bit 0 matters: seen = 2 (analytics only) gives 2 and 1 = 0, so url is reported
            // missing.
            throwMissingFieldException(seen, 1, descriptor)
        }
        // analytics is passed even when absent, and is then null.
        return InternalWebLink(url!!, analytics)
    }

    override fun serialize(encoder: Encoder, value: InternalWebLink) {
        encoder.encodeStructure(descriptor, object : Function1<CompositeEncoder, Unit> {
            override fun invoke(it: CompositeEncoder) {
                val composite = it
                composite.encodeStringElement(descriptor, 0, value.url)
                // With analytics null and defaults off, element 1 is omitted and the encoded link
                // holds only url.
                if (composite.shouldEncodeElementDefault(descriptor, 1) || value.analytics != null) {
                    composite.encodeNullableSerializableElement(descriptor, 1, AnalyticsSerializer, value.analytics)
                }
            }
        })
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
