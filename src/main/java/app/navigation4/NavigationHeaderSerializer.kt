/*
 * Reads and writes a NavigationHeader as a three-element structure with a required type and
 * optional, nullable text and theme. Decoding walks the element indices the format reports, keeps
 * each value in a local and sets one bit per element in a mask, then checks the required bit
 * before building the header. Encoding always writes type, and writes text or theme only when
 * non-null or when the format asks for defaults. The type serializer comes from slot 0 of
 * NavigationHeader.serializers, so that slot must stay filled.
 */
package app.navigation4

import com.sky.sport.common.domain.navigation.NavigationHeaderThemes
import com.sky.sport.common.domain.navigation.NavigationHeaderType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object NavigationHeaderSerializer : GeneratedSerializer<NavigationHeader> {
    /**
     * This element order fixes the indices used by every when branch and mask bit below, and the
     * boolean marks whether the element may be absent from input.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sky.sport.common.domain.navigation.NavigationHeader", this, 3).also {
            it.addElement("type", false)
            it.addElement("text", true)
            it.addElement("theme", true)
        }

    /**
     * Keep this array in the same order as the descriptor's elements, because the descriptor
     * builds its element descriptors from it; the !! throws if slot 0 of the shared table is null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = NavigationHeader.serializers
        return arrayOf(
            serializers[0]!!,
            String.serializer().nullable,
            NavigationHeaderThemeSerializer2.nullable,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): NavigationHeader {
        val serializers = NavigationHeader.serializers
        return decoder.decodeStructure(descriptor) {
            // Bit 0x1 records type, 0x2 text and 0x4 theme; a repeated key sets the same bit again
            // and leaves the mask unchanged.
            var seen: Int = 0
            var type: NavigationHeaderType? = null
            var text: String? = null
            var theme: NavigationHeaderThemes? = null
            var input: Int = -1
            do {
                input = decodeElementIndex(descriptor)
                when (input) {
                    0 -> {
                        type = decodeSerializableElement(
                            descriptor,
                            0,
                            serializers[0] as KSerializer<NavigationHeaderType>,
                            type,
                        )
                        seen = seen or 0x1
                    }
                    1 -> {
                        text = decodeNullableSerializableElement(descriptor, 1, String.serializer(), text)
                        seen = seen or 0x2
                    }
                    2 -> {
                        theme = decodeNullableSerializableElement(descriptor, 2, NavigationHeaderThemeSerializer2, theme)
                        seen = seen or 0x4
                    }
                    DECODE_DONE -> Unit
                    else -> throw UnknownFieldException(input)
                }
            } while (input != DECODE_DONE)
            // Only the type is required
            if ((seen and 0x1) != 0x1) throwMissingFieldException(seen, 0x1, descriptor)
            // Example: input with only text and theme gives seen 0x6; 0x6 and 0x1 is 0, so the
            // check above throws naming type before this point is reached.
            return@decodeStructure NavigationHeader(
                type = type!!,
                text = when (seen and 0x2) {
                    // Both branches yield the local, so an absent text is passed as null.
                    0 -> text
                    else -> text
                },
                theme = when (seen and 0x4) {
                    0 -> theme
                    else -> theme
                },
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: NavigationHeader) = encoder.encodeStructure(descriptor) {
        val serializers = NavigationHeader.serializers
        encodeSerializableElement(descriptor, 0, serializers[0] as KSerializer<NavigationHeaderType>, value.type)
        // Optional elements left null are skipped unless the format is set to encode defaults, so
        // a null text normally produces no element at all.
        if (shouldEncodeElementDefault(descriptor, 1) || value.text != null) {
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.text)
        }
        if (shouldEncodeElementDefault(descriptor, 2) || value.theme != null) {
            encodeNullableSerializableElement(descriptor, 2, NavigationHeaderThemeSerializer2, value.theme)
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
