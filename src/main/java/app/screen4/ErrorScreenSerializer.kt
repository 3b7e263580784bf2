/*
 * Converts ErrorScreen to and from any kotlinx.serialization format as the structure
 * setup-preferences:error, with analytics at element 0 and items at element 1, both optional.
 * deserialize takes elements in whatever order the decoder reports them, sets one bit per element
 * seen and hands the mask to the ErrorScreen secondary constructor, which substitutes defaults for
 * unset bits. serialize skips an element equal to its default unless the format asks for defaults.
 * The descriptor built in init fixes the indices that both directions rely on.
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
object ErrorScreenSerializer : GeneratedSerializer<ErrorScreen> {
    override val descriptor: SerialDescriptor
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(AnalyticsSerializer, (ErrorScreen.serializers[1]!!))
    override fun deserialize(decoder: Decoder): ErrorScreen {
        // Bit 1 marks analytics and bit 2 marks items. Input holding only items gives a mask of 2,
        // so analytics becomes Analytics.EMPTY.
        var bitMask0 = 0
        var local0: Analytics? = null
        var local1: List<ErrorItemData>? = null
        val composite = decoder.beginStructure(descriptor)
        var loop = true
        while (loop) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                // DECODE_DONE ends the loop. A repeated element simply overwrites the earlier
                // local.
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    local0 = composite.decodeSerializableElement(descriptor, 0, AnalyticsSerializer, local0)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    local1 = composite.decodeSerializableElement(
                        descriptor, 1, ErrorScreen.serializers[1] as KSerializer<List<ErrorItemData>>, local1
                    )
                    bitMask0 = bitMask0 or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return ErrorScreen(bitMask0, local0, local1)
    }
    override fun serialize(encoder: Encoder, value: ErrorScreen) {
        val composite = encoder.beginStructure(descriptor)
        val local0 = value.analytics
        if (composite.shouldEncodeElementDefault(descriptor, 0) || (local0 != Analytics.EMPTY)) {
            composite.encodeSerializableElement(descriptor, 0, AnalyticsSerializer, local0)
        }
        val local1 = value.items
        // Any empty list equals emptyList(), so empty items are left out unless defaults are
        // encoded.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || (local1 != emptyList<ErrorItemData>())) {
            composite.encodeSerializableElement(
                descriptor, 1, ErrorScreen.serializers[1] as KSerializer<List<ErrorItemData>>, local1
            )
        }
        composite.endStructure(descriptor)
    }
    init {
        val serialDesc = PluginGeneratedSerialDescriptor("setup-preferences:error", this, 2)
        // true marks the element optional, so decoding accepts input that omits it.
        serialDesc.addElement("analytics", true)
        serialDesc.addElement("items", true)
        descriptor = serialDesc
    }
}
