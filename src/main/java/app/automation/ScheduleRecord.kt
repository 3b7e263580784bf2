package app.automation

import app.json.JsonSerializable
import app.json.JsonValue

/** A schedule with its run state: how often it ran, what was prepared and what triggered it. */
data class ScheduleRecord(
    val schedule: AutomationSchedule,
    val status: ScheduleStatus,
    val timestamp: Long,
    val executionCount: Int = 0,
    val preparedInfo: JsonSerializable? = null,
    val triggerInfo: JsonSerializable? = null,
    val productId: String? = null,
    val metadata: JsonValue? = null,
)
