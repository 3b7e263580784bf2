/*
 * Holds a bottom navigation bar as a theme plus an ordered list of items, serialized through
 * BottomNavSerializer. Equality and hashing use both properties, so two bars with the same theme
 * and equal item lists compare equal.
 */
package navigation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.ArrayListSerializer
import app.navigation4.BottomNavItem
import app.navigation4.BottomNavItemSerializer
import app.navigation4.BottomNavThemes

@Serializable(with = BottomNavSerializer::class)
class BottomNav(
    val theme: BottomNavThemes,
    val items: List<BottomNavItem> = emptyList()
) : NavNode() {

    companion object {
        /**
         * The slots are indexed like the serializer's elements. Slot 0 stays null because the
         * theme serializer is used directly, and slot 1 serializes the item list.
         */
        val childSerializers: Array<KSerializer<*>?> = arrayOf(null, ArrayListSerializer(BottomNavItemSerializer))
    }

    override fun toString(): String {
        return "BottomNav(theme=$theme, items=$items)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BottomNav) return false

        if (theme != other.theme) return false
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = theme.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }
}
