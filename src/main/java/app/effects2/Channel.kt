package app.effects2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** Colour channels to text: a packed Compose colour as the "#AARRGGBB" hex the tag styles carry. */
object Channel {
    @JvmStatic
    fun toHex(color: Long): String = "#%08X".format(Color(color.toULong()).toArgb())
}
