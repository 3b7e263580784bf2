package com.sky.sport.serializer.data

import androidx.compose.ui.text.font.FontWeight
import app.ui.style.parseFontWeight
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The contextual FontWeight serializer of the app's Json (app.di.ModuleBlock(17)): a weight is
 * written as its number ("700") and read from a number or a name ("bold", "semi-bold" ...).
 */
object FontWeightAsStringSerializer : KSerializer<FontWeight> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("FontWeightAsString", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: FontWeight) = encoder.encodeString(value.weight.toString())

    override fun deserialize(decoder: Decoder): FontWeight {
        val text = decoder.decodeString()
        return parseFontWeight(text) ?: throw SerializationException("Unknown font weight '$text'")
    }
}
