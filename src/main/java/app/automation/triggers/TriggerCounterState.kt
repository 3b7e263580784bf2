package app.automation.triggers

import app.automation.SecondaryState

/** A trigger's count for one schedule, with the states of its child triggers by id. */
data class TriggerCounterState(
    val scheduleId: String,
    val triggerId: String,
    val count: Double,
    val children: Map<String, TriggerCounterState>,
    val lastTriggerableState: SecondaryState?,
)
