package app.playback

import android.content.Context
import android.view.SurfaceHolder
import android.view.ViewGroup
import androidx.media3.common.Player

/** The parts a player is set up from, and the [initializer] that sets it up. */
class PlayerComponents(
    val layout: ViewGroup,
    val holder: SurfaceHolder?,
    val configs: List<Any>,
    val player: Player,
    val playerFactory: PlayerFactory,
    val pathResolver: PathResolver,
    val initializer: (Context, PlayerSetup) -> Unit,
)

/** One set-up of the player, handed to [PlayerComponents.initializer]. */
data class PlayerSetup(
    val layout: ViewGroup,
    val holder: SurfaceHolder?,
    val configs: List<Any>,
    val player: Player,
    val playerFactory: PlayerFactory,
    val pathResolver: PathResolver,
)

/** Sent when the playback starts. */
class PlaybackEvent
