package app.automation

/** Where a schedule stands; [value] is the stored name. */
enum class ScheduleStatus(val value: String) {
    IDLE("idle"),
    TRIGGERED("triggered"),
    PREPARED("prepared"),
    EXECUTING("executing"),
    PAUSED("paused"),
    FINISHED("finished"),
}
