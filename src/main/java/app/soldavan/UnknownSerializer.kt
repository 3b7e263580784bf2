/*
 * Converts Unknown values, a ConfigRepository holding only a type string, to and from
 * kotlinx.serialization formats as a structure with one required element named type. Decoding
 * loops until DECODE_DONE and records in bit 0x1 whether type was seen. If type never appeared, it
 * throws a missing-field error. Encoding writes the type string and closes the structure.
 */
package app.soldavan

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(InternalSerializationApi::class)
object UnknownSerializer : GeneratedSerializer<Unknown> {
    override val descriptor: SerialDescriptor = run {
        val _descriptor = PluginGeneratedSerialDescriptor("com.sky.sport.welvazo.domain.soldaVan.SoldaVanItem.Unknown", this, 1)
        _descriptor.addElement("type", false)
        _descriptor
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    /**
     * Matches the single addElement call: one String serializer for type.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(String.serializer())
    }

    override fun deserialize(decoder: Decoder): Unknown {

        var bitMask0 = 0
        var local0: String? = null

        val _input = decoder.beginStructure(descriptor)
        var _decodeIndex = true
        while (_decodeIndex) {
            // Any index other than 0 or DECODE_DONE is rejected with an exception that carries
            // that index.
            when (val _nextIndex = _input.decodeElementIndex(descriptor)) {
            CompositeDecoder.DECODE_DONE -> {
                _decodeIndex = false
            }
            0 -> {
                local0 = _input.decodeStringElement(descriptor, 0)
                bitMask0 = bitMask0 or 0x00000001
            }
            else -> throw SerializationException(_nextIndex.toString())
        }
        }
        _input.endStructure(descriptor)

        // "type" has no default and must be present
        if ((bitMask0 and 0x00000001) != 0x00000001) {
            throwMissingFieldException(bitMask0, 0x00000001, descriptor)
        }

        // local0 is non-null here, because the check above throws whenever bit 0x1 is unset.
        return Unknown(
            type = local0!!
        )
    }

    override fun serialize(encoder: Encoder, value: Unknown) {
        val _output = encoder.beginStructure(descriptor)
        _output.encodeStringElement(descriptor, 0, value.type)
        _output.endStructure(descriptor)
    }
}
