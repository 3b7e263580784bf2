package app.automation

import app.json.JsonValue

/** The stored row of a [ScheduleRecord]: its parts as JSON and its status by name. */
data class ScheduleEntity(
    val scheduleId: String,
    val group: String?,
    val executionCount: Int,
    val preparedScheduleInfo: JsonValue?,
    val schedule: JsonValue,
    val scheduleState: String,
    val scheduleStateChangeDate: Long,
    val triggerInfo: JsonValue?,
    val productId: String?,
    val metadata: JsonValue?,
)
