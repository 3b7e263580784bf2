package events

/** An event that sets a flag of its receiver to [value]. */
data class FlagEvent(val value: Boolean)
