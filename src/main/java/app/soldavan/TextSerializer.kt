/*
 * Converts Text items to and from kotlinx.serialization formats under the serial name
 * "stream-selector-item", with uniqueId, title, link and analytics at indices 0 to 3. Decoding
 * gathers elements in any order into nullable locals, marks each one as a bit, and throws a
 * missing-field error unless all three required elements arrived. link passes through the
 * polymorphic serializer at Text.typeSerializers index 2, so its concrete subtype is resolved at
 * runtime through the serializers module. Encoding always writes the first three elements and
 * writes analytics only when it is non-null or the encoder requests defaults.
 */
package app.soldavan

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import analytics.Analytics
import analytics.AnalyticsSerializer
import com.sky.sport.common.domain.screen.Component

@OptIn(InternalSerializationApi::class)
object TextSerializer : GeneratedSerializer<Text> {
    override val descriptor: SerialDescriptor = run {
        // Only analytics is marked optional, which matches the only constructor default in Text.
        val _descriptor = PluginGeneratedSerialDescriptor("stream-selector-item", this, 4)
        _descriptor.addElement("uniqueId", false)
        _descriptor.addElement("title", false)
        _descriptor.addElement("link", false)
        _descriptor.addElement("analytics", true)
        _descriptor
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    /**
     * Entries follow the addElement order, and the polymorphic link serializer is reused from
     * Text.typeSerializers rather than built here.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val _childSerializers = Text.typeSerializers
        return arrayOf<KSerializer<*>>(String.serializer(), String.serializer(), _childSerializers[2]!!, AnalyticsSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): Text {
        val _typeSerializers = Text.typeSerializers

        // Bits 0x1, 0x2, 0x4 and 0x8 mark indices 0 to 3, and the mask 0x7 covers the three
        // required ones; for example, input without title gives 0xD, and 0xD and 0x7 is 0x5, so
        // the check throws.
        var bitMask0 = 0
        var local0: String? = null
        var local1: String? = null
        var local2: Component.Link? = null
        var local3: Analytics? = null

        val _input = decoder.beginStructure(descriptor)
        var _decodeIndex = true
        while (_decodeIndex) {
            when (val _nextIndex = _input.decodeElementIndex(descriptor)) {
            CompositeDecoder.DECODE_DONE -> {
                _decodeIndex = false
            }
            0 -> {
                local0 = _input.decodeStringElement(descriptor, 0)
                bitMask0 = bitMask0 or 0x00000001
            }
            1 -> {
                local1 = _input.decodeStringElement(descriptor, 1)
                bitMask0 = bitMask0 or 0x00000002
            }
            2 -> {
                local2 = _input.decodeSerializableElement<Component.Link>(descriptor, 2, _typeSerializers[2]!! as KSerializer<Component.Link>, local2)
                bitMask0 = bitMask0 or 0x00000004
            }
            3 -> {
                local3 = _input.decodeNullableSerializableElement<Analytics>(descriptor, 3, AnalyticsSerializer, local3)
                bitMask0 = bitMask0 or 0x00000008
            }
            else -> throw SerializationException(_nextIndex.toString())
        }
        }
        _input.endStructure(descriptor)

        // "uniqueId", "title" and "link" have no defaults and must be present
        if ((bitMask0 and 0x00000007) != 0x00000007) {
            throwMissingFieldException(bitMask0, 0x00000007, descriptor)
        }

        // These non-null assertions cannot fail here, because the mask check above proved that all
        // three values were decoded.
        return Text(
            uniqueId = local0!!,
            title = local1!!,
            link = local2!!,
            analytics = local3
        )
    }

    override fun serialize(encoder: Encoder, value: Text) {
        val _output = encoder.beginStructure(descriptor)
        _output.encodeStringElement(descriptor, 0, value.uniqueId)
        _output.encodeStringElement(descriptor, 1, value.title)
        val _typeSerializers = Text.typeSerializers
        _output.encodeSerializableElement(descriptor, 2, _typeSerializers[2]!! as KSerializer<Component.Link>, value.link)
        val _hasNullableDefault = _output.shouldEncodeElementDefault(descriptor, 3)
        if (_hasNullableDefault || (value.analytics != null)) {
            _output.encodeNullableSerializableElement(descriptor, 3, AnalyticsSerializer, value.analytics)
        }
        _output.endStructure(descriptor)
    }
}
