package app.navigation

import com.sky.core.player.sdk.playerController.PlayerController

/** The screen a player view is on; told of each player controller made for that view. */
fun interface ScreenHost {
    fun onPlayerController(controller: PlayerController)
}
