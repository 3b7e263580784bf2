package player.events

/**
 * Equality and hash come from the wrapped value.
 */
data class HelioEventTime(
  val eventTime: H2.a_2
)
