// Stand-in for the app's player SDK (not served): makes the player controller of a player view,
// one for each call, and counts them. Plays nothing.
package com.sky.core.player.sdk.playerController

import androidx.lifecycle.Lifecycle
import com.sky.core.player.sdk.ui.VideoPlayerView

class PlayerControllerFactory {
    var created: Int = 0
        private set

    fun createPlayerController(view: VideoPlayerView, lifecycle: Lifecycle): PlayerController {
        created++
        return PlayerController()
    }
}
