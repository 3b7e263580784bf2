package player.events

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import app.util.BaseEvent

/**
 * One data transfer of the player, posted on the event bus when it starts and again when it
 * ends: the source and spec, the wall-clock start, the bytes counted so far and (once ended) the
 * end time.
 */
class TileRenderer(val source: DataSource, val dataSpec: DataSpec, val startTimeMs: Long) : BaseEvent() {
    var bytes: Long = 0L
    var endTimeMs: Long? = null
}
