/*
 * Maps Timestamp to a structure of three required string keys: iso, timezone and epoch.
 * deserialize reads the elements in any order and sets bit 0, 1 or 2 of a mask as each arrives. It
 * throws for an unknown index or when any bit is still clear at the end. serialize writes the
 * three strings in index order. InitResponseSerializer delegates its timestamp element here, and
 * epoch is carried as a string rather than a number.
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
object TimestampSerializer : GeneratedSerializer<Timestamp> {
    /**
     * Three required elements; their order fixes indices 0, 1 and 2, which childSerializers,
     * deserialize and serialize all rely on.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sky.sport.group.streaming.domain.Timestamp", this, 3).apply {
            addElement("iso", isOptional = false)
            addElement("timezone", isOptional = false)
            addElement("epoch", isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer()
    )

    override fun deserialize(decoder: Decoder): Timestamp {
        // Bit n is set once element n has been read
        var flag: UByte = 0u
        // These empty defaults only give the locals a starting value; the mask check ensures each
        // was overwritten before Timestamp is built.
        var iso = ""
        var timezone = ""
        var epoch = ""
        decoder.decodeStructure(descriptor) {
            do {
                // Each branch stores one string and ors in its own bit, 0x1, 0x2 or 0x4; a
                // repeated key sets the same bit again and the later value wins.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        iso = decodeStringElement(descriptor, index = 0)
                        flag = (flag or 0x1u)
                    }

                    1 -> {
                        timezone = decodeStringElement(descriptor, index = 1)
                        flag = (flag or 0x2u)
                    }

                    2 -> {
                        epoch = decodeStringElement(descriptor, index = 2)
                        flag = (flag or 0x4u)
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
        // Input with iso and epoch but no timezone gives flag 0x5; 0x5 and 0x7 is 0x5, not 0x7, so
        // the clear bit 1 marks timezone as missing.
        if ((flag.toUInt() and 0x7u) != 0x7u) {
            throwMissingFieldException(flag.toInt(), 0x7, descriptor)
        }
        return Timestamp(
            iso = iso,
            timezone = timezone,
            epoch = epoch,
        )
    }

    /**
     * Writes iso, timezone and epoch as elements 0, 1 and 2, matching the descriptor.
     */
    override fun serialize(encoder: Encoder, value: Timestamp) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, index = 0, value = value.iso)
        encodeStringElement(descriptor, index = 1, value = value.timezone)
        encodeStringElement(descriptor, index = 2, value = value.epoch)
    }

    /**
     * Timestamp has no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
