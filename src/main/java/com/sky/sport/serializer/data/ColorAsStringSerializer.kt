package com.sky.sport.serializer.data

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.ui.style.parseColor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The contextual Color serializer of the app's Json (app.di.ModuleBlock(16)): a colour is the
 * string "#AARRGGBB" ("#RRGGBB" is read as opaque); an unreadable string gives Color.Unspecified.
 */
object ColorAsStringSerializer : KSerializer<Color> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ColorAsString", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Color) = encoder.encodeString("#%08X".format(value.toArgb()))

    override fun deserialize(decoder: Decoder): Color = parseColor(decoder.decodeString())
}
