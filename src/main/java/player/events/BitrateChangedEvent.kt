/*
 * Posted by the analytics listener when a track type's known bitrate changes; trackType is the
 * media3 track type code.
 */
package player.events

import app.util.BaseEvent

data class BitrateChangedEvent(
  val eventTime: HelioEventTime?,
  val bitrate: Int,
  val trackType: Int
) : BaseEvent()
