/*
 * Reads and writes InitResponse as a two-element structure, geoip and timestamp, and hands each
 * element to GeoipSerializer or TimestampSerializer. Decoding collects the elements in any order
 * into nullable locals and sets bit 0 or bit 1 of a mask as each arrives. The response is built
 * only when both bits are set. Both elements are required, and unknown indices throw.
 */
package app.streaming.domain

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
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
object InitResponseSerializer : GeneratedSerializer<InitResponse> {
    /**
     * Indices 0 and 1 defined here must line up with childSerializers and with the when branches
     * in deserialize and serialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sky.sport.group.streaming.domain.InitResponse", this, 2).apply {
            addElement("geoip", isOptional = false)
            addElement("timestamp", isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        GeoipSerializer,
        TimestampSerializer
    )

    override fun deserialize(decoder: Decoder): InitResponse {
        // Bit n is set once element n has been read
        var flag: UByte = 0u
        // Both locals stay null until their element is decoded; the mask check guarantees they are
        // assigned before the !! below.
        var geoip: Geoip? = null
        var timestamp: Timestamp? = null
        decoder.decodeStructure(descriptor) {
            do {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        // The current geoip goes in as previousValue, and the result replaces the
                        // local, so a repeated key leaves the last decoded value.
                        geoip = decodeSerializableElement(descriptor, index = 0, GeoipSerializer, geoip)
                        flag = (flag or 0x1u)
                    }

                    1 -> {
                        timestamp = decodeSerializableElement(descriptor, index = 1, TimestampSerializer, timestamp)
                        flag = (flag or 0x2u)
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
        // Both bits must be set: input with only geoip gives flag 0x1, and 0x1 and 0x3 is 0x1, not
        // 0x3, so the absent timestamp is reported.
        if ((flag.toUInt() and 0x3u) != 0x3u) {
            throwMissingFieldException(flag.toInt(), 0x3, descriptor)
        }
        // The !! cannot fail here, because reaching this line means both mask bits, and so both
        // locals, were set.
        return InitResponse(
            geoip = geoip!!,
            timestamp = timestamp!!,
        )
    }

    /**
     * Writes geoip, then timestamp, in descriptor index order, each through its own serializer.
     */
    override fun serialize(encoder: Encoder, value: InitResponse) = encoder.encodeStructure(descriptor) {
        encodeSerializableElement(descriptor, index = 0, GeoipSerializer, value.geoip)
        encodeSerializableElement(descriptor, index = 1, TimestampSerializer, value.timestamp)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
