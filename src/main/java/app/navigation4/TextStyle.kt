/*
 * Serializable text styling made of a color, a font weight and an optional font type, compared,
 * hashed and printed by value over all three fields.
 */
package app.navigation4

import kotlinx.serialization.Serializable

@Serializable
class TextStyle(val textColor: String, val fontWeight: String, val fontType: String? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextStyle) return false

        if (textColor != other.textColor) return false
        if (fontWeight != other.fontWeight) return false
        if (fontType != other.fontType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = textColor.hashCode()
        result = 31 * result + fontWeight.hashCode()
        // A null fontType adds 0 to the hash, while equals still treats null as different from any
        // string.
        result = 31 * result + (fontType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextStyle(textColor=$textColor, fontWeight=$fontWeight, fontType=$fontType)"
    }
}
