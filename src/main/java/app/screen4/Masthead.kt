/*
 * Holds a masthead's list of search headers, empty by default, written and read by
 * MastheadSerializer using the companion's list serializer.
 */
package app.screen4

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = MastheadSerializer::class)
data class Masthead(
    val items: List<SearchHeader> = emptyList(),
) {
    companion object {
        /**
         * MastheadSerializer casts index 0 to a list of SearchHeader, so this entry must stay
         * first.
         */
        val childSerializers: Array<KSerializer<*>> = arrayOf(ListSerializer(SearchHeader.serializer()))
    }
}
