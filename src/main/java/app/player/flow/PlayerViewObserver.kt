/*
 * Builds a flow from a PlayerControllerFlowBlock over the view model's player provider, the player
 * view, the lifecycle and the screen host, and collects it with StateCollector case 0, so each
 * emitted controller is handed to the view model along with the setup sink.
 */
package app.player.flow

import app.navigation.ScreenHost
import com.sky.core.player.sdk.playerController.PlayerControllerFactory
import com.sky.core.player.sdk.ui.VideoPlayerView
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow

class PlayerViewObserver(val host: PlayerViewModel, val playerView: VideoPlayerView, val lifecycleOwner: LifecycleOwner, val callback: ScreenHost, val sink: PlayerSetup): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        val provider: PlayerControllerFactory = host.playerProvider

        val lifecycle = lifecycleOwner.lifecycle

        val view = playerView

        var block = PlayerControllerFlowBlock(provider, view, lifecycle, callback, null)

        val controllerFlow = flow(block)

        val collector = StateCollector(0, host, sink)

        // Suspends until the flow completes or the calling coroutine is cancelled.
        controllerFlow.collect(collector)
    }
}
