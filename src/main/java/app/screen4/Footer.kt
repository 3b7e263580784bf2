/*
 * Holds a footer's list of actions, empty by default, written and read by FooterSerializer using
 * the companion's list serializer.
 */
package app.screen4

import actions.Action
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = FooterSerializer::class)
data class Footer(
    val items: List<Action> = emptyList(),
) {
    companion object {
        /**
         * FooterSerializer reads index 0 and casts it to a list of actions, so this entry must
         * stay at that index.
         */
        val childSerializers: Array<KSerializer<*>> = arrayOf(ListSerializer(Action.serializer()))
    }
}
