package app.player.flow

import com.sky.core.player.sdk.playerController.PlayerController
import com.sky.core.player.sdk.sessionController.SessionController

/** The player's current controllers, each null until the player SDK hands it over (player.session's collectors read them). */
class PlayerControllers {
    @JvmField var playerController: PlayerController? = null
    @JvmField var sessionController: SessionController? = null
}
