// Stand-in for the app's player SDK (not served): the controller of one playback session; keeps
// the mute flag and whether its event listener is still attached. Plays nothing.
package com.sky.core.player.sdk.sessionController

class SessionController {
    var isMuted: Boolean = false
        private set
    var hasSessionEventListener: Boolean = true
        private set

    fun mute(muted: Boolean) { isMuted = muted }

    fun removeSessionEventListener() { hasSessionEventListener = false }
}
