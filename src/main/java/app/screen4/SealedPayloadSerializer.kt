package app.screen4

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * [SealedPayload]'s lazily held serializer, for Kotlin properties typed SealedPayload. It hands
 * the value back to the decoder/encoder with that serializer, so formats still see it as
 * polymorphic (a JSON object with its "type").
 */
object SealedPayloadSerializer : KSerializer<SealedPayload> {
    @Suppress("UNCHECKED_CAST")
    private val sealed: KSerializer<SealedPayload>
        get() = SealedPayload.Companion.serializer() as KSerializer<SealedPayload>

    override val descriptor: SerialDescriptor get() = sealed.descriptor

    override fun deserialize(decoder: Decoder): SealedPayload = decoder.decodeSerializableValue(sealed)

    override fun serialize(encoder: Encoder, value: SealedPayload) = encoder.encodeSerializableValue(sealed, value)
}
