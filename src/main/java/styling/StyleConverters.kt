package styling

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.ui.style.parseColor
import app.ui.style.parseFontWeight

/** The config's colour and weight strings as Compose values (app.ui.style's parsers). */
object StyleConverters {
    fun toColor(value: String): Color = parseColor(value)

    fun toFontWeight(value: String): FontWeight? = parseFontWeight(value)
}
