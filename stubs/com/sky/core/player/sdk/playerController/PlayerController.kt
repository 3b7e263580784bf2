// Stand-in for the app's player SDK (not served): the player controller of one playback; keeps
// whether its session was ended. Plays nothing.
package com.sky.core.player.sdk.playerController

class PlayerController {
    var sessionEnded: Boolean = false
        private set

    fun endSession() { sessionEnded = true }
}
