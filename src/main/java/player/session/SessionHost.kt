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

    /** Ends the session; returns the milliseconds watched, 0 when nothing was playing. */
    fun endSession(): Long {
        if (params == null) return 0
        params = null
        return clock() - startedAt
    }
}
