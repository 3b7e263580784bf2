package app.config2

/** Receives each streaming init config that the session's repository loads (null before the first). */
fun interface ChannelStateHandler {
    suspend fun onState(state: ApiResult?)
}
