package player.events

import app.util.BaseEvent

/**
 * Equality depends on the metadata object's equals.
 */
data class MetaDataEvent(
  val eventTime: HelioEventTime?,
  val metadata: w2.H_2
) : BaseEvent()
