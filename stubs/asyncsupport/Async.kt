// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Airship remote-data dispatchers and payload reader.
package asyncsupport

import jsonmodel.JsonParseException
import kotlinx.coroutines.Dispatchers
import org.json.JSONException
import org.json.JSONObject
import remoteconfig.ConfigPayload
import kotlin.coroutines.CoroutineContext

object AppDispatchers {
    @JvmField
    val background: CoroutineContext = Dispatchers.IO
}

object PayloadReader {
    /** Reads a JSON object into a ConfigPayload; text that is no JSON object throws JsonParseException. */
    @JvmStatic
    fun read(json: String): ConfigPayload {
        val obj = try {
            JSONObject(json)
        } catch (e: JSONException) {
            throw JsonParseException(e.message ?: "invalid json")
        }
        val values = LinkedHashMap<String, Any?>()
        for (key in obj.keys()) values[key] = obj.opt(key)
        return ConfigPayload(values)
    }
}
