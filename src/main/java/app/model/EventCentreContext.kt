package app.model

import analytics.Analytics

/**
 * The event an event-centre screen is open for, as its tabs need it: the title its live-streams tab loads
 * the streams by (that tab's url) and the analytics of the link that opened it.
 */
data class EventCentreContext(
    val title: String,
    val analytics: Analytics?,
)
