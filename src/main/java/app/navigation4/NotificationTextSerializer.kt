/*
 * Maps NotificationText to a structure of type then text, both required. The type element uses the
 * enum serializer stored at NotificationText.serializers[0], so its encoded value is one of the
 * names listed there rather than the constant's name. Decoding gathers elements in any order,
 * flags them in seen and insists on both bits. Encoding writes both elements unconditionally.
 */
package app.navigation4

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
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

object NotificationTextSerializer : GeneratedSerializer<NotificationText> {
    /**
     * Both elements are required; type sits at index 0, matching the position of its serializer in
     * NotificationText.serializers.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sky.sport.common.domain.navigation.NotificationText", this, 2).also {
            it.addElement("type", false)
            it.addElement("text", false)
        }

    /**
     * Index 0 reuses the enum serializer from NotificationText.serializers, the same one
     * deserialize and serialize use.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(NotificationText.serializers[0]!!, serializer<String>())

    override fun deserialize(decoder: Decoder): NotificationText {
        var seen = 0
        var type: NotificationTitleType? = null
        var text: String? = null
        decoder.decodeStructure(descriptor, object : Function1<CompositeDecoder, Unit> {
            override fun invoke(it: CompositeDecoder) {
                val composite = it
                // Read once before the loop; the cast below is needed because the entry is a
                // KSerializer<*>.
                val typeSerializer = NotificationText.serializers[0]!!
                var done = false
                while (!done) {
                    val index = composite.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> done = true
                        0 -> {
                            // A repeated type key passes the earlier constant as previousValue;
                            // the returned constant replaces it.
                            type = composite.decodeSerializableElement(descriptor, 0, typeSerializer, type) as NotificationTitleType
                            seen = seen or 1
                        }
                        1 -> {
                            text = composite.decodeStringElement(descriptor, 1)
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        })
        // every required field must have been read
        if ((seen and 3) != 3) {
            // Example: text only gives seen = 2; 2 and 3 is 2, so type is named as missing.
            throwMissingFieldException(seen, 3, descriptor)
        }
        return NotificationText(type!!, text!!)
    }

    override fun serialize(encoder: Encoder, value: NotificationText) {
        encoder.encodeStructure(descriptor, object : Function1<CompositeEncoder, Unit> {
            override fun invoke(it: CompositeEncoder) {
                val composite = it
                // The cast narrows the shared KSerializer<*> so it accepts value.type.
                composite.encodeSerializableElement(
                    descriptor, 0, NotificationText.serializers[0]!! as KSerializer<NotificationTitleType>, value.type
                )
                composite.encodeStringElement(descriptor, 1, value.text)
            }
        })
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
