// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Plist binder context, and an enum-name field accessor.
package common

import configannotations.ArrayField
import configannotations.Dictionary
import configannotations.Property
import valuekeys.TypedKey

/** The path being parsed (for error messages) plus typed values put under it. */
class ParseContext(@JvmField val depth: Int, @JvmField val path: String = "") {
    @JvmField
    val values = LinkedHashMap<TypedKey, Any?>()

    fun child(name: String): ParseContext = ParseContext(depth + 1, if (path.isEmpty()) name else "$path/$name")

    fun put(key: TypedKey, value: Any?) {
        values[key] = value
    }

    override fun toString(): String = path

    companion object {
        @JvmStatic
        fun forProperty(annotation: Property, context: ParseContext): ParseContext =
            if (annotation.path.isEmpty()) context else context.child(annotation.path)
    }
}

fun interface FieldAccessor {
    fun trySet(target: Any?, value: Int): Any?
}

class OffsetField(@JvmField val accessor: FieldAccessor, @JvmField val offset: Int)

class NamedValues(@JvmField val field: OffsetField, @JvmField val names: List<String>)
