/*
 * Converts SoldaVanContent to and from any kotlinx.serialization format under the serial name
 * "stream-selector". deserialize reads elements in whatever order the decoder reports them and
 * records each one it sees as a bit in a mask. It then rejects input that has no items and fills
 * in defaults for the other elements. serialize always writes items, but skips autoRefresh when it
 * is 0 and analytics when it is null, unless the encoder asks for defaults. The list serializer
 * for items comes from SoldaVanContent.typeSerializers at index 1 in both directions.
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

/**
 * Serializer for SoldaVanContent with elements autoRefresh, items and analytics at indices
 * 0, 1 and 2. The indices must match typeSerializers and the bit positions in deserialize.
 */
@OptIn(InternalSerializationApi::class)
object SoldaVanContentSerializer : GeneratedSerializer<SoldaVanContent> {
    override val descriptor: SerialDescriptor = run {
        // The count 3 must equal the number of addElement calls, and passing this lets the
        // descriptor take its element descriptors from childSerializers.
        val _descriptor = PluginGeneratedSerialDescriptor("stream-selector", this, 3)
        _descriptor.addElement("autoRefresh", true)
        _descriptor.addElement("items", false)
        _descriptor.addElement("analytics", true)
        _descriptor
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    /**
     * Entries follow the addElement order (Long, list of ConfigRepository, nullable Analytics),
     * and the items entry is the one non-null slot in typeSerializers.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val _childSerializers = SoldaVanContent.typeSerializers
        return arrayOf<KSerializer<*>>(Long.serializer(), _childSerializers[1]!!, AnalyticsSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): SoldaVanContent {
        val _typeSerializers = SoldaVanContent.typeSerializers

        // Bit 0x1 marks autoRefresh, 0x2 items and 0x4 analytics; for example, input with only
        // autoRefresh and items gives 0x3, which passes the items check.
        var bitMask0 = 0
        var local0: Long = 0
        var local1: List<ConfigRepository>? = null
        var local2: Analytics? = null

        val _input = decoder.beginStructure(descriptor)
        var _decodeIndex = true
        while (_decodeIndex) {
            when (val _nextIndex = _input.decodeElementIndex(descriptor)) {
            CompositeDecoder.DECODE_DONE -> {
                _decodeIndex = false
            }
            0 -> {
                local0 = _input.decodeLongElement(descriptor, 0)
                bitMask0 = bitMask0 or 0x00000001
            }
            1 -> {
                // The value already read is passed back in, so if the items key appears again the
                // decoder receives the earlier list.
                local1 = _input.decodeSerializableElement<List<ConfigRepository>>(descriptor, 1, _typeSerializers[1]!! as KSerializer<List<ConfigRepository>>, local1)
                bitMask0 = bitMask0 or 0x00000002
            }
            2 -> {
                local2 = _input.decodeNullableSerializableElement<Analytics>(descriptor, 2, AnalyticsSerializer, local2)
                bitMask0 = bitMask0 or 0x00000004
            }
            else -> throw SerializationException(_nextIndex.toString())
        }
        }
        _input.endStructure(descriptor)

        // "items" has no default and must be present
        if ((bitMask0 and 0x00000002) != 0x00000002) {
            throwMissingFieldException(bitMask0, 0x00000002, descriptor)
        }

        // When autoRefresh was absent the result takes the declared default 0, so a missing key
        // and an explicit 0 build the same object.
        var local0Tmp = local0
        if ((bitMask0 and 0x00000001) == 0) {
            local0Tmp = 0L
        }

        return SoldaVanContent(
            autoRefresh = local0Tmp,
            items = local1!!,
            analytics = local2
        )
    }

    override fun serialize(encoder: Encoder, value: SoldaVanContent) {
        val _output = encoder.beginStructure(descriptor)
        // The default 0 is left out of the output unless the format is set to encode defaults; for
        // example, autoRefresh 30 is always written, but 0 is written only in that case.
        val _hasTrivialDefault = _output.shouldEncodeElementDefault(descriptor, 0)
        val _trivialDefault = 0L
        if (_hasTrivialDefault || (value.autoRefresh != _trivialDefault)) {
            _output.encodeLongElement(descriptor, 0, value.autoRefresh)
        }
        val _typeSerializers = SoldaVanContent.typeSerializers
        _output.encodeSerializableElement(descriptor, 1, _typeSerializers[1]!! as KSerializer<List<ConfigRepository>>, value.items)
        val _hasNullableDefault = _output.shouldEncodeElementDefault(descriptor, 2)
        if (_hasNullableDefault || (value.analytics != null)) {
            _output.encodeNullableSerializableElement(descriptor, 2, AnalyticsSerializer, value.analytics)
        }
        _output.endStructure(descriptor)
    }
}
