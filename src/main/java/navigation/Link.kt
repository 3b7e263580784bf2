/*
 * A text-and-URL action, serialized through ActionLinkSerializer and compared by both strings.
 * Because it is an Action, it can be placed in a ForceUpgrade action list.
 */
package navigation

import kotlinx.serialization.Serializable

@Serializable(with = ActionLinkSerializer::class)
class Link(
    val text: String,
    val url: String
) : Action() {
    override fun toString(): String {
        return "Link(text=$text, url=$url)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Link) return false

        if (text != other.text) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }
}
