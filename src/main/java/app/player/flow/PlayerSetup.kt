package app.player.flow

import com.sky.core.player.sdk.playerController.PlayerController

/** What a player view model does with a new player controller and its options (load, listeners...). */
fun interface PlayerSetup {
    fun setUp(controller: PlayerController, options: Map<String, Any?>)
}
