// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
package valuekeys

import valuetypes.ValueType

data class TypedKey(val type: ValueType, val name: String)

object TypedKeys {
    @JvmStatic
    fun of(type: ValueType, name: String): TypedKey = TypedKey(type, name)
}
