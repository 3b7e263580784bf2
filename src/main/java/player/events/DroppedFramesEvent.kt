/*
 * Dropped video frame count over elapsedMs milliseconds, as reported by the analytics listener.
 */
package player.events

import app.util.BaseEvent

data class DroppedFramesEvent(
  val droppedFrames: Int,
  val elapsedMs: Long,
  val eventTime: HelioEventTime?
) : BaseEvent()
