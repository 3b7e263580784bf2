package app.screen4

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = HeaderSerializer::class)
data class Header(
    val items: List<SearchHeader> = emptyList(),
) {
    companion object {
        /**
         * Index 0 is "items"; HeaderSerializer casts this entry to List<SearchHeader>.
         */
        val childSerializers: Array<KSerializer<*>> = arrayOf(ListSerializer(SearchHeader.serializer()))
    }
}
