/*
 * Holds a font weight and a text colour as raw strings, serialized by TextThemeSerializer and
 * compared by both values. TextThemes carries one of these for its light style and one for its
 * dark style.
 */
package navigation

import kotlinx.serialization.Serializable

@Serializable(with = TextThemeSerializer::class)
class TextTheme(
    val fontWeight: String,
    val textColor: String
) {
    companion object {}

    override fun toString(): String {
        return "TextTheme(fontWeight=$fontWeight, textColor=$textColor)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextTheme) return false

        if (fontWeight != other.fontWeight) return false
        if (textColor != other.textColor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fontWeight.hashCode()
        result = 31 * result + textColor.hashCode()
        return result
    }
}
