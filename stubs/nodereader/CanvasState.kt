// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Plist reader over a root dictionary; a missing or mistyped entry throws ParseException.
package nodereader

import common.ParseContext
import datanodes.ArrayNode
import datanodes.DataNode
import datanodes.NodeValue
import parseerrors.ParseException

class CanvasState(@JvmField val root: DataNode) {
    private fun node(name: String, context: ParseContext): NodeValue {
        var current: DataNode = root
        // The context path below the root (its first segment is the root's own name when nested).
        for (segment in context.path.split('/').filter { it.isNotEmpty() }) {
            current = current.children[segment] as? DataNode ?: return current.children[name] ?: throw ParseException("Missing '$name' at $context")
        }
        return current.children[name] ?: throw ParseException("Missing '$name' at $context")
    }

    fun getValue(name: String, context: ParseContext): Any? = node(name, context).value()

    fun getString(name: String, context: ParseContext): String =
        getValue(name, context) as? String ?: throw ParseException("'$name' is not a string at $context")

    fun getBoolean(name: String, context: ParseContext, stringCompatibility: Boolean): Boolean =
        when (val v = getValue(name, context)) {
            is Boolean -> v
            is String -> if (stringCompatibility) v.toBoolean() else throw ParseException("'$name' is not a boolean")
            else -> throw ParseException("'$name' is not a boolean")
        }

    private fun number(name: String, context: ParseContext, stringCompatibility: Boolean): Number =
        when (val v = getValue(name, context)) {
            is Number -> v
            is String -> if (stringCompatibility) v.toDoubleOrNull() ?: throw ParseException("'$name' is not a number") else throw ParseException("'$name' is not a number")
            else -> throw ParseException("'$name' is not a number")
        }

    fun getInt(name: String, context: ParseContext, stringCompatibility: Boolean): Int = number(name, context, stringCompatibility).toInt()
    fun getFloat(name: String, context: ParseContext, stringCompatibility: Boolean): Float = number(name, context, stringCompatibility).toFloat()
    fun getDouble(name: String, context: ParseContext, stringCompatibility: Boolean): Double = number(name, context, stringCompatibility).toDouble()

    fun getDictionary(name: String, context: ParseContext): DataNode =
        node(name, context) as? DataNode ?: throw ParseException("'$name' is not a dictionary at $context")

    fun getArray(name: String, context: ParseContext): ArrayNode =
        node(name, context) as? ArrayNode ?: throw ParseException("'$name' is not an array at $context")
}
