// Stand-in for Airship's in-app schedule info (library internals; as decompiled app/util2/AppHelpers.kt parses it).
package schedules

import experiment.ExperimentResult
import json.JsonValue

data class ScheduleInfo(
    val scheduleId: String,
    val productId: String?,
    val campaigns: JsonValue?,
    val contactId: String?,
    val experimentResult: ExperimentResult?,
    val reportingContext: JsonValue?,
    val triggerSessionId: String,
    val additionalAudienceCheckResult: Boolean,
    val priority: Int,
)
