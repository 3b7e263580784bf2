package app.player.flow

import androidx.lifecycle.Lifecycle
import app.navigation.ScreenHost
import com.sky.core.player.sdk.playerController.PlayerController
import com.sky.core.player.sdk.playerController.PlayerControllerFactory
import com.sky.core.player.sdk.ui.VideoPlayerView
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * Body of the flow of a player view's controllers: while the lifecycle is not destroyed, makes the
 * view's controller, tells the screen host and emits it.
 */
class PlayerControllerFlowBlock(
    val provider: PlayerControllerFactory,
    val view: VideoPlayerView,
    val lifecycle: Lifecycle,
    val callback: ScreenHost,
    val continuation: Continuation<*>?,
) : suspend (FlowCollector<PlayerController>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<PlayerController>) {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        val controller = provider.createPlayerController(view, lifecycle)
        callback.onPlayerController(controller)
        collector.emit(controller)
    }
}
