package player.events

import app.util.BaseEvent

/** Posted when the stream's duration, in milliseconds, is learnt or changes (a manifest parse reads it). */
data class DurationEvent(val durationMs: Long) : BaseEvent()
