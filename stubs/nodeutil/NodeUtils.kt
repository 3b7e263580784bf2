// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Plist parser entry: here a JSON document becomes the node tree.
package nodeutil

import datanodes.ArrayNode
import datanodes.DataNode
import datanodes.NodeValue
import datanodes.ScalarNode
import org.json.JSONArray
import org.json.JSONObject

object NodeUtils {
    @JvmStatic
    fun parseBytes(bytes: ByteArray): Any = toNode(JSONObject(String(bytes, Charsets.UTF_8)))

    @JvmStatic
    fun isBlankPath(path: String?): Boolean = path == null || path.isBlank()

    private fun toNode(value: Any?): NodeValue = when (value) {
        is JSONObject -> DataNode(LinkedHashMap<String, NodeValue>().also { m -> value.keys().forEach { m[it] = toNode(value.opt(it)) } })
        is JSONArray -> ArrayNode((0 until value.length()).map { toNode(value.opt(it)) })
        JSONObject.NULL -> ScalarNode(null)
        else -> ScalarNode(value)
    }
}
