package app.screen4

import actions.Action
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = HeaderSerializer::class)
data class Header(
    val items: List<SearchHeader> = emptyList(),
    /** The header's calls to action (the manage screen's edit action, a SystemAction, gives its text). */
    val actions: List<Action> = emptyList(),
) {
    companion object {
        /**
         * Index 0 is "items" and 1 "actions"; HeaderSerializer casts these entries to List<SearchHeader>
         * and List<Action>.
         */
        val childSerializers: Array<KSerializer<*>> = arrayOf(ListSerializer(SearchHeader.serializer()), ListSerializer(Action.serializer()))
    }
}
