/*
 * Converts Browser to and from a two-element structure named browser: a required url string and
 * optional analytics coded by AnalyticsSerializer. Decoding builds Browser from url and a named
 * analytics argument, so any other constructor parameters keep their defaults.
 */
package app.navigation4

import analytics.Analytics
import analytics.AnalyticsSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object BrowserSerializer : GeneratedSerializer<Browser> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("browser", this, 2)
        .apply {
            addElement("url", false)
            addElement("analytics", true)
        }

    /**
     * Order matches the descriptor: index 0 is url and index 1 is nullable analytics.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), AnalyticsSerializer.nullable)

    override fun deserialize(decoder: Decoder): Browser {
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Bit 1 records url and bit 2 records analytics.
        var seen = 0
        var url: String? = null
        var analytics: Analytics? = null
        loop@ while (true) {
            when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    url = compositeDecoder.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    analytics = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, AnalyticsSerializer, analytics)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(i)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // every non-optional element must have been read
        if (1 != (seen and 1)) {
            // Only url is required, so the mask is 1. Input with just analytics leaves seen = 2,
            // and 2 and 1 = 0, so decoding fails and reports url as missing.
            throwMissingFieldException(seen, 1, descriptor)
        }
        return Browser(url!!, analytics = analytics)
    }

    override fun serialize(encoder: Encoder, value: Browser) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        composite.encodeStringElement(desc, 0, value.url)
        val shouldEncodeAnalytics = composite.shouldEncodeElementDefault(desc, 1)
        val analytics = value.analytics
        // analytics is omitted when null unless the encoder asks for default values.
        if (shouldEncodeAnalytics || analytics != null) {
            composite.encodeNullableSerializableElement(desc, 1, AnalyticsSerializer, analytics)
        }
        composite.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
