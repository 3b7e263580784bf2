// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Plist node tree: dictionaries, arrays and plain values.
package datanodes

abstract class NodeValue {
    abstract fun value(): Any?
}

class ScalarNode(private val raw: Any?) : NodeValue() {
    override fun value(): Any? = raw
}

class ArrayNode(@JvmField val items: List<NodeValue>) : NodeValue() {
    fun size(): Int = items.size
    fun get(index: Int): NodeValue = items[index]
    override fun value(): Any? = items.map { it.value() }
}

/** A dictionary node; children keep their order. */
class DataNode(@JvmField val children: LinkedHashMap<String, NodeValue> = LinkedHashMap()) : NodeValue() {
    fun get(key: String): NodeValue = children[key] ?: ScalarNode(null)
    override fun value(): Any? = children.mapValues { it.value.value() }
}
