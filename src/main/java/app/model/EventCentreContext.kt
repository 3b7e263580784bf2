package app.model

import analytics.Analytics

/**
 * The event an event-centre screen is open for, as its tabs need it: the event's title (the live
 * streams are loaded by it) and the analytics of the link that opened it.
 */
data class EventCentreContext(
    val title: String,
    val analytics: Analytics?,
)
