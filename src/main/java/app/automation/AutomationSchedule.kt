package app.automation

import app.json.JsonSerializable
import app.json.JsonValue

/** An in-app automation schedule: its id, its group and the rest of its definition as JSON. */
data class AutomationSchedule(
    val id: String,
    val group: String?,
    val data: Map<String, Any?> = emptyMap(),
) : JsonSerializable {
    override fun toJsonValue(): JsonValue = JsonValue.wrap(data + mapOf("id" to id, "group" to group))
}
