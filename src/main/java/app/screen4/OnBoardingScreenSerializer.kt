/*
 * Reads and writes OnBoardingScreen through kotlinx.serialization under the serial name
 * onboarding, with optional analytics at index 0 and required content at index 1. The decode loop
 * ORs one bit per element into a mask. The OnBoardingScreen secondary constructor then turns that
 * mask into defaults or a missing-field error. Encoding omits a default analytics value unless the
 * format requests defaults, and always writes content.
 */
package app.screen4

import analytics.Analytics
import analytics.AnalyticsSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object OnBoardingScreenSerializer : GeneratedSerializer<OnBoardingScreen> {
    override val descriptor: SerialDescriptor
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(AnalyticsSerializer, ContentSerializer)
    override fun deserialize(decoder: Decoder): OnBoardingScreen {
        // Bit 1 means analytics was read and bit 2 means content was read. A mask of 3 uses both
        // decoded values, while a mask lacking 2 makes construction throw.
        var bitMask0 = 0
        var local0: Analytics? = null
        var local1: Content? = null
        val composite = decoder.beginStructure(descriptor)
        var loop = true
        while (loop) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    local0 = composite.decodeSerializableElement(descriptor, 0, AnalyticsSerializer, local0)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    local1 = composite.decodeSerializableElement(descriptor, 1, ContentSerializer, local1)
                    bitMask0 = bitMask0 or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure runs only after DECODE_DONE, once every element has been consumed.
        composite.endStructure(descriptor)
        return OnBoardingScreen(bitMask0, local0, local1)
    }
    override fun serialize(encoder: Encoder, value: OnBoardingScreen) {
        val composite = encoder.beginStructure(descriptor)
        val local0 = value.analytics
        // Analytics.EMPTY is skipped here, so decoding must fall back to it, which the constructor
        // does for an unset bit 1.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || (local0 != Analytics.EMPTY)) {
            composite.encodeSerializableElement(descriptor, 0, AnalyticsSerializer, local0)
        }
        composite.encodeSerializableElement(descriptor, 1, ContentSerializer, value.content)
        composite.endStructure(descriptor)
    }
    init {
        val serialDesc = PluginGeneratedSerialDescriptor("onboarding", this, 2)
        serialDesc.addElement("analytics", true)
        serialDesc.addElement("content", false)
        descriptor = serialDesc
    }
}
