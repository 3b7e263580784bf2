package player.session

import android.content.Context
import app.player.flow.FlowParams

/**
 * Hosts the live player's session in a context: which channel is playing (with what params) and
 * since when, so the time watched can be reported when the session ends.
 */
class SessionHost(val context: Context, private val clock: () -> Long = System::currentTimeMillis) {
    var params: FlowParams? = null
        private set
    private var startedAt = 0L

    val isPlaying: Boolean get() = params != null

    /** Starts (or moves) the session to the channel of [params]; a new channel restarts the clock. */
    fun startSession(params: FlowParams) {
        if (this.params?.channelId != params.channelId) startedAt = clock()
        this.params = params
    }

    /** The milliseconds the channel has been watched, 0 when nothing is playing (the close control's player.session.SessionTeardown ends the SDK session). */
    val watchedMillis: Long get() = if (params == null) 0 else clock() - startedAt
}
