package player.config

/** Player event settings: whether events are delivered at all. */
data class EventSettings(val enabled: Boolean = true)
