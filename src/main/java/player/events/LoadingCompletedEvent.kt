package player.events

import app.util.BaseEvent

/**
 * Equality depends on the equals of the load info and the media load data.
 */
data class LoadingCompletedEvent(
  val eventTime: HelioEventTime?,
  val loadEventInfo: X2.r_2,
  val mediaLoadData: X2.w_2
) : BaseEvent()
