package app.player.flow

import com.sky.core.player.sdk.playerController.PlayerController
import com.sky.core.player.sdk.playerController.PlayerControllerFactory

/**
 * A player screen's model: the factory its player view gets controllers from, the controller in
 * use and the options each set-up is given.
 */
class PlayerViewModel(
    val playerProvider: PlayerControllerFactory,
    val options: Map<String, Any?> = emptyMap(),
) {
    var playerController: PlayerController? = null

    /** Hands the current controller and options to setup; nothing happens before a controller is set. */
    fun setUp(setup: PlayerSetup, options: Map<String, Any?>) {
        playerController?.let { setup.setUp(it, options) }
    }
}
