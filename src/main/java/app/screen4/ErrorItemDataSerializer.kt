/*
 * Reads and writes ErrorItemData as a three-element structure where only "text" is required, and
 * "type" and "action" may be absent or null. Indices 0, 1 and 2 name the same elements in the
 * descriptor, childSerializers, the when branches and serialize. Slots 0 and 2 of
 * ErrorItemData.serializers supply the two nullable element serializers. Decoding sets one bit of
 * seen0 per element met and checks only the text bit. Encoding drops a null type or action unless
 * the format asks for defaults.
 */
package app.screen4

import app.navigation4.ActionOption as ErrorItemAction
import app.navigation4.ActionType as ErrorItemType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object ErrorItemDataSerializer : GeneratedSerializer<ErrorItemData> {
    override val descriptor: SerialDescriptor
    init {
        val pluginClass = PluginGeneratedSerialDescriptor(
            serialName = "com.sky.sport.common.domain.peldalio.screen.ErrorItemData",
            generatedSerializer = this,
            elementsCount = 3)
        pluginClass.apply {
            addElement("type", true)
            addElement("text", false)
            addElement("action", true)
        }
        descriptor = pluginClass
    }
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            (ErrorItemData.serializers[0] as KSerializer<ErrorItemType>).nullable, // [0] type
            String.serializer(), // [1] text
            (ErrorItemData.serializers[2] as KSerializer<ErrorItemAction>).nullable, // [2] action
    )
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ErrorItemData {
        val composite = decoder.beginStructure(descriptor)

        var seen0 = 0
        var type: ErrorItemType? = null
        var text: String? = null
        var action: ErrorItemAction? = null
        var decoding = true
        val serializers = ErrorItemData.serializers

        while (decoding) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                0 -> {
                    // An explicit null in the input decodes to null, so it cannot be told apart
                    // from an absent type.
                    type = composite.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 0,
                            deserializer = serializers[0] as KSerializer<ErrorItemType>,
                            previousValue = type)
                    seen0 = seen0 or 0b1
                }

                1 -> {
                    text = composite.decodeStringElement(
                            descriptor = descriptor,
                            index = 1,
                    )
                    // Bit 1 is the only one the later check reads; bits 0 and 2 are set but never
                    // required.
                    seen0 = seen0 or 0b10
                }

                2 -> {
                    action = composite.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 2,
                            deserializer = serializers[2] as KSerializer<ErrorItemAction>,
                            previousValue = action)
                    seen0 = seen0 or 0b100
                }

                else -> throw SerializationException("Unknown element index $index")
            }
        }

        composite.endStructure(descriptor)

        // Only "text" is required
        if ((seen0 and 0b10) != 0b10) throwMissingFieldException(seen0, 0b10, descriptor)
        // An absent type or action stays null, which matches its constructor default; text!! holds
        // because bit 1 was checked above.
        return ErrorItemData(
                type,
                text!!,
                action,
        )
    }
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ErrorItemData) {
        val composite = encoder.beginStructure(descriptor)
        val serializers = ErrorItemData.serializers

        // For example, ErrorItemData(text = "x") with a format that omits defaults writes only
        // text, while a non-null type is written whatever the format says.
        var encodeDefault = composite.shouldEncodeElementDefault(descriptor, 0)
        if (encodeDefault || value.type != null) composite.encodeNullableSerializableElement(descriptor, 0, serializers[0] as KSerializer<ErrorItemType>, value.type)

        // Text is written unconditionally because decoding requires it.
        composite.encodeStringElement(
            descriptor = descriptor,
            index = 1,
            value = value.text)
        // The same variable is reused for index 2, so it is asked again here rather than carried
        // over from index 0.
        encodeDefault = composite.shouldEncodeElementDefault(descriptor, 2)
        if (encodeDefault || value.action != null) composite.encodeNullableSerializableElement(descriptor, 2, serializers[2] as KSerializer<ErrorItemAction>, value.action)

        composite.endStructure(descriptor)
    }
}
