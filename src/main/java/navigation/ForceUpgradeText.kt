/*
 * Pairs a piece of upgrade-screen text with an optional TextThemes value. A null theme is the
 * default, hashes as 0, and is left out of encoded output unless defaults are requested.
 */
package navigation

import kotlinx.serialization.Serializable

@Serializable(with = ForceUpgradeTextSerializer::class)
class ForceUpgradeText(
    val text: String,
    val theme: TextThemes? = null
) {
    override fun toString(): String {
        return "ForceUpgradeText(text=$text, theme=$theme)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForceUpgradeText) return false

        if (text != other.text) return false
        if (theme != other.theme) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + (theme?.hashCode() ?: 0)
        return result
    }
}
