package player.events

import app.util.BaseEvent
import java.io.IOException

/**
 * Equality depends on the equals of the load info and the media load data.
 */
data class LoadErrorEvent(
  val eventTime: HelioEventTime?,
  val loadEventInfo: X2.r_2,
  val mediaLoadData: X2.w_2,
  val error: IOException?,
  val wasCanceled: Boolean
) : BaseEvent()
