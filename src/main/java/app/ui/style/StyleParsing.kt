package app.ui.style

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/**
 * A config colour: "#RRGGBB" or "#AARRGGBB" (the # may be left out). Anything else gives
 * [Color.Unspecified], so the style keeps the colour it inherits.
 */
fun parseColor(value: String?): Color {
    val hex = value?.trim()?.removePrefix("#") ?: return Color.Unspecified
    val argb = when (hex.length) {
        6 -> hex.toLongOrNull(16)?.let { it or 0xFF000000L }
        8 -> hex.toLongOrNull(16)
        else -> null
    } ?: return Color.Unspecified
    return Color(argb)
}

/**
 * A config font weight: a number from 1 to 1000, or a name (thin ... black, any case). Anything
 * else gives null, so the style keeps the weight it inherits.
 */
fun parseFontWeight(value: String?): FontWeight? {
    val text = value?.trim()?.lowercase() ?: return null
    text.toIntOrNull()?.let { return if (it in 1..1000) FontWeight(it) else null }
    return when (text.replace("_", "").replace("-", "").replace(" ", "")) {
        "thin" -> FontWeight.Thin
        "extralight" -> FontWeight.ExtraLight
        "light" -> FontWeight.Light
        "normal", "regular" -> FontWeight.Normal
        "medium" -> FontWeight.Medium
        "semibold" -> FontWeight.SemiBold
        "bold" -> FontWeight.Bold
        "extrabold" -> FontWeight.ExtraBold
        "black" -> FontWeight.Black
        else -> null
    }
}
