/*
 * Timed metadata from the player, passed on unchanged with its event time.
 */
package player.events

import app.util.BaseEvent

data class MetaDataEvent(
  val eventTime: HelioEventTime?,
  val metadata: androidx.media3.common.Metadata
) : BaseEvent()
