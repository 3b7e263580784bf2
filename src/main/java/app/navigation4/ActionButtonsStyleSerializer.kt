/*
 * Serializer that converts ActionButtonsStyle to and from a four-element structure with
 * kotlinx.serialization. The descriptor fixes element indices 0 to 3, and childSerializers,
 * deserialize and serialize all rely on them. Both Color elements go through the polymorphic
 * serializers in ActionButtonsStyle.serializers, so slots 2 and 3 of that table must stay
 * non-null. Decoding accepts elements in any order, collects them into locals and records which
 * ones arrived in a bit mask before it builds the object.
 */
package app.navigation4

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
import sport.common.domain.Color2 as Color

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object ActionButtonsStyleSerializer : GeneratedSerializer<ActionButtonsStyle> {
    /**
     * Element order sets the indices used below; borderColor is the only optional element,
     * matching its null default.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.sky.sport.common.domain.navigation.ModalContent.ActionButtonsStyle", this, 4)
        .apply {
            addElement("textColor", false)
            addElement("fontWeight", false)
            addElement("backgroundColor", false)
            addElement("borderColor", true)
        }

    /**
     * Index 2 uses the shared polymorphic serializer as it is; index 3 is wrapped in nullable so a
     * null borderColor can be represented.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = ActionButtonsStyle.serializers
        val backgroundColorSerializer = serializers[2]!!
        return arrayOf(String.serializer(), String.serializer(), backgroundColorSerializer, (serializers[3] as KSerializer<Color>).nullable)
    }

    override fun deserialize(decoder: Decoder): ActionButtonsStyle {
        val compositeDecoder = decoder.beginStructure(descriptor)
        val serializers = ActionButtonsStyle.serializers
        // Bit n of seen is set when element n is decoded: textColor 1, fontWeight 2,
        // backgroundColor 4, borderColor 8.
        var seen = 0
        var textColor: String? = null
        var fontWeight: String? = null
        var backgroundColor: Color? = null
        var borderColor: Color? = null
        loop@ while (true) {
            when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    textColor = compositeDecoder.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    fontWeight = compositeDecoder.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    backgroundColor = compositeDecoder.decodeSerializableElement(descriptor, 2, serializers[2] as KSerializer<Color>, backgroundColor)
                    seen = seen or 4
                }
                3 -> {
                    borderColor = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, serializers[3] as KSerializer<Color>, borderColor)
                    seen = seen or 8
                }
                else -> throw UnknownFieldException(i)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // every non-optional element must have been read
        if (7 != (seen and 7)) {
            // Mask 7 covers the three required elements. For example, seen = 9 (textColor and
            // borderColor only) gives 9 and 7 = 1, so the exception reports fontWeight and
            // backgroundColor as missing.
            throwMissingFieldException(seen, 7, descriptor)
        }
        // The mask check ensures the three !! casts cannot fail; borderColor stays null when
        // absent, matching the default.
        return ActionButtonsStyle(textColor!!, fontWeight!!, backgroundColor!!, borderColor)
    }

    override fun serialize(encoder: Encoder, value: ActionButtonsStyle) {
        val desc = descriptor
        val pluginGeneratedSerialEncoder = encoder.beginStructure(desc)
        pluginGeneratedSerialEncoder.encodeStringElement(desc, 0, value.textColor)
        pluginGeneratedSerialEncoder.encodeStringElement(desc, 1, value.fontWeight)
        val serializers = ActionButtonsStyle.serializers
        pluginGeneratedSerialEncoder.encodeSerializableElement(desc, 2, serializers[2] as KSerializer<Color>, value.backgroundColor)
        // borderColor is written when the format asks for defaults or when it is non-null;
        // otherwise a null value is omitted, and decoding reads it back as null.
        val shouldEncodeBorderColor = pluginGeneratedSerialEncoder.shouldEncodeElementDefault(desc, 3)
        val borderColor = value.borderColor
        if (shouldEncodeBorderColor || borderColor != null) {
            pluginGeneratedSerialEncoder.encodeNullableSerializableElement(desc, 3, serializers[3] as KSerializer<Color>, borderColor)
        }
        pluginGeneratedSerialEncoder.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
