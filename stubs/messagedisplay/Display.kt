// Stand-in for the Airship in-app display content (com.urbanairship.iam.content, not served) under the names app/app/shared/SharedHelpers.parseMessage reads.
package messagedisplay

import json.JsonException
import json.JsonMap
import json.JsonValue

enum class DisplayType(val value: String) {
    BANNER("banner"),
    MODAL("modal"),
    FULLSCREEN("fullscreen"),
    HTML("html"),
    CUSTOM("custom"),
    LAYOUT("layout");

    companion object {
        /** The type named by [json] (a string); anything else throws. */
        @JvmStatic
        fun fromJson(json: JsonValue): DisplayType {
            val value = json.requireString()
            return entries.firstOrNull { it.value == value } ?: throw JsonException("Invalid display type: $value")
        }
    }
}

/** A message's display content: its type and the content map. */
class Display(val type: DisplayType, val content: JsonMap) {
    companion object {
        /** [json] must be a map; it is kept as the content of a [type] display. */
        @JvmStatic
        fun parse(json: JsonValue, type: DisplayType): Display = Display(type, json.requireMap())
    }
}
