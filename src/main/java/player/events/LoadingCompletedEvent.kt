/*
 * Finished load reported by the analytics listener, with its load details and media data.
 */
package player.events

import app.util.BaseEvent

data class LoadingCompletedEvent(
  val eventTime: HelioEventTime?,
  val loadEventInfo: androidx.media3.exoplayer.source.LoadEventInfo,
  val mediaLoadData: androidx.media3.exoplayer.source.MediaLoadData
) : BaseEvent()
