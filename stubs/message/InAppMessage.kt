// Stand-in for the Airship in-app message model (com.urbanairship.iam.InAppMessage, not served) under the names app/app/shared/SharedHelpers.parseMessage builds.
package message

import json.JsonMap
import json.JsonValue
import messagedisplay.Display

/** Where a message came from, by its JSON "source". */
enum class Source(val value: String) {
    REMOTE_DATA("remote-data"),
    APP_DEFINED("app-defined"),
    LEGACY_PUSH("legacy-push"),
}

/** When a message shows, by its JSON "display_behavior". */
enum class Behavior(val value: String) {
    DEFAULT("default"),
    IMMEDIATE("immediate"),
}

class Message(
    val name: String,
    val display: Display,
    val source: Source?,
    val extras: JsonMap?,
    val actions: JsonMap?,
    val reportingEnabled: Boolean?,
    val behavior: Behavior?,
    val renderedLocale: JsonValue?,
)
