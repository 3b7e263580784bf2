package app.connection

import sport.common.domain.ConfigState

/** Told when the live-streams list has loaded, with the loaded result. */
fun interface StreamConnection {
    fun onStreamsLoaded(result: ConfigState.Success<*>)
}
