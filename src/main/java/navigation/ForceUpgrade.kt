/*
 * Models a forced-upgrade screen as a title, a body text and a list of actions, serialized through
 * ForceUpgradeSerializer. It takes part in navigation as a NavNode and compares by all three
 * properties.
 */
package navigation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.ArrayListSerializer

@Serializable(with = ForceUpgradeSerializer::class)
class ForceUpgrade(
    val title: ForceUpgradeText,
    val body: ForceUpgradeText,
    val actions: List<Action>
) : NavNode() {
    companion object {
        /**
         * Slot 2 lines up with the actions element. Slots 0 and 1 stay null because both texts use
         * ForceUpgradeTextSerializer directly.
         */
        val childSerializers: Array<KSerializer<*>?> = arrayOf(null, null, ArrayListSerializer(Action.serializer()))
    }

    override fun toString(): String {
        return "ForceUpgrade(title=$title, body=$body, actions=$actions)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForceUpgrade) return false

        if (title != other.title) return false
        if (body != other.body) return false
        if (actions != other.actions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + actions.hashCode()
        return result
    }
}
