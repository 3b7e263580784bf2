/*
 * Load failure reported by the analytics listener, carrying the load details, the IOException and
 * whether the load was canceled.
 */
package player.events

import app.util.BaseEvent
import java.io.IOException

data class LoadErrorEvent(
  val eventTime: HelioEventTime?,
  val loadEventInfo: androidx.media3.exoplayer.source.LoadEventInfo,
  val mediaLoadData: androidx.media3.exoplayer.source.MediaLoadData,
  val error: IOException?,
  val wasCanceled: Boolean
) : BaseEvent()
