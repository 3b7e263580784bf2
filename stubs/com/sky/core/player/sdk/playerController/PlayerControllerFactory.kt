// Stand-in for the app's player SDK (not served): makes the player controller of a player view,
// one for each call, and keeps them. Plays nothing.
package com.sky.core.player.sdk.playerController

import androidx.lifecycle.Lifecycle
import com.sky.core.player.sdk.ui.VideoPlayerView

class PlayerControllerFactory {
    val made = mutableListOf<PlayerController>()
    val created: Int get() = made.size

    fun createPlayerController(view: VideoPlayerView, lifecycle: Lifecycle): PlayerController =
        PlayerController().also { made += it }
}
