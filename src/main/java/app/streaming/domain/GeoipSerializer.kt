/*
 * Converts Geoip to and from a one-element structure whose single required key is "country-code".
 * deserialize loops over the element indices the decoder reports and records each one it reads in
 * a small mask. It throws for any unknown index and for an absent field. serialize writes the one
 * string element. InitResponseSerializer reuses this object for its geoip element.
 */
package app.streaming.domain

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object GeoipSerializer : GeneratedSerializer<Geoip> {

    /**
     * One element at index 0 named "country-code"; isOptional = false marks it required, which
     * matches the missing-field check in deserialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sky.sport.group.streaming.domain.Geoip", this, 1).apply {
            addElement("country-code", isOptional = false)
        }

    /**
     * Entries must follow descriptor index order, so index 0 is the String serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
    )

    override fun deserialize(decoder: Decoder): Geoip {
        // Bit n is set once element n has been read
        var flag: UByte = 0u
        // This default never reaches Geoip, because the mask check below throws when element 0 was
        // not read.
        var countryCode = ""
        decoder.decodeStructure(descriptor) {
            do {
                // decodeElementIndex yields indices in whatever order the input supplies them,
                // then DECODE_DONE; any index other than 0 ends decoding with
                // UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        countryCode = decodeStringElement(descriptor, index = 0)
                        flag = (flag or 0x1u)
                    }

                    CompositeDecoder.DECODE_DONE -> {
                        break
                    }

                    else -> {
                        throw UnknownFieldException(index)
                    }
                }
            } while (true)
        }
        // Input with no country-code, such as {}, leaves flag at 0; 0 and 0x1 is 0, so the field
        // is reported missing instead of returning an empty code.
        if ((flag.toUInt() and 0x1u) == 0x0u) {
            throwMissingFieldException(flag.toInt(), 0x1, descriptor)
        }
        return Geoip(
            countryCode = countryCode,
        )
    }

    /**
     * Writes countryCode as element 0, under the descriptor's "country-code" name.
     */
    override fun serialize(encoder: Encoder, value: Geoip) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, index = 0, value = value.countryCode)
    }

    /**
     * Geoip has no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
