/*
 * Writes and reads GetStartedContent as a two-element structure whose "phone" and "tablet"
 * elements are nullable frames. Each field is written only when it is non-null or the format asks
 * for defaults. On reading, a missing field stays null, which matches the class default. The init
 * block registers both elements as optional, so input with neither key decodes to
 * GetStartedContent(null, null).
 */
package app.screen4

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import web.serializers.Frame
import web.serializers.FrameSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object GetStartedContentSerializer : GeneratedSerializer<GetStartedContent> {
    override final val descriptor: SerialDescriptor
    /**
     * Wraps FrameSerializer as nullable for both elements. Serialize and deserialize instead pass
     * FrameSerializer to the nullable element calls, which handle null themselves.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(FrameSerializer.nullable, FrameSerializer.nullable)
    override fun serialize(encoder: Encoder, obj: GetStartedContent) { val descriptor = this.descriptor
        var output = encoder.beginStructure(descriptor)
        val phone = obj.phone
        val tablet = obj.tablet
        var encodeDefault = output.shouldEncodeElementDefault(descriptor, 0)
        // When the format encodes defaults, a null phone is written as an explicit null rather
        // than being left out.
        if (encodeDefault || phone != null) { output.encodeNullableSerializableElement(descriptor, 0, FrameSerializer, obj.phone) }
        encodeDefault = output.shouldEncodeElementDefault(descriptor, 1)
        if (encodeDefault || tablet != null) { output.encodeNullableSerializableElement(descriptor, 1, FrameSerializer, obj.tablet) }
        output.endStructure(descriptor) }
    override fun deserialize(decoder: Decoder): GetStartedContent { val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor); var bitMask = 0; var phone: Frame? = null; var tablet: Frame? = null
        var reading = true; var inputClassIndex = 0
        while (reading) {
            // Each call returns the next element index, or DECODE_DONE once the structure is
            // finished; any index other than 0 or 1 throws SerializationException.
            inputClassIndex = input.decodeElementIndex(descriptor)
            when (inputClassIndex) {
                CompositeDecoder.DECODE_DONE -> { reading = false }
                // An explicit null in the input sets phone to null and still sets bit 0, which
                // gives the same result as a missing key.
                0 -> { phone = input.decodeNullableSerializableElement(descriptor, 0, FrameSerializer, phone)
                    bitMask = bitMask or 1 }
                1 -> { tablet = input.decodeNullableSerializableElement(descriptor, 1, FrameSerializer, tablet)
                    bitMask = bitMask or 2 }
                else -> { throw SerializationException("An unknown field for index $inputClassIndex") }
            }
        }
        input.endStructure(descriptor)
        // Fields that were not read are still null, which is also their default
        return GetStartedContent(phone, tablet) }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    init {
        val serialDesc = PluginGeneratedSerialDescriptor("com.sky.sport.common.domain.peldalio.screen.GetStartedContent", GetStartedContentSerializer, 2)
        // Passing true marks the element as optional, so decoding does not fail when its key is
        // absent; the same holds for "tablet".
        serialDesc.addElement("phone", true)
        serialDesc.addElement("tablet", true)
        descriptor = serialDesc
    }
}
