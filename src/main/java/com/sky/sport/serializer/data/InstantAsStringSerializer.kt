/*
 * Turns an Instant into text and back for the app's Json: serialize writes Instant.toString and
 * deserialize reads the string with Instant.parse, so a written value reads back as the same
 * instant.
 */
package com.sky.sport.serializer.data

import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The contextual Instant serializer of the app's Json (app.di.ModuleBlock(18)): an ISO-8601
 * string such as "2024-05-01T18:30:00Z".
 */
object InstantAsStringSerializer : KSerializer<Instant> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("InstantAsString", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Instant) = encoder.encodeString(value.toString())

    /**
     * A string that is not ISO-8601 makes Instant.parse throw instead of giving a value.
     */
    override fun deserialize(decoder: Decoder): Instant = Instant.parse(decoder.decodeString())
}
