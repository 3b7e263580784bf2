/*
 * Suspends until resumed or cancelled through the continuation stored on the owner, after
 * initializing the player components and then starting or stopping the controller per the
 * auto-start setting.
 */
package app.playback

import android.content.Context
import app.media.PlaybackHolder
import kotlinx.coroutines.suspendCancellableCoroutine

private class PlayerStartCoroutine(
    private val owner: PlaybackOwner,
    private val components: PlayerComponents,
    private val context: Context,
    private val playbackHolder: PlaybackHolder
) {

    suspend fun run() = suspendCancellableCoroutine { cont ->
        owner.startContinuation = cont

        val setup = PlayerSetup(
            layout = components.layout,
            holder = components.holder,
            configs = components.configs,
            player = components.player,
            playerFactory = components.playerFactory,
            pathResolver = components.pathResolver
        )

        components.initializer.invoke(context, setup)

        // With auto-start off, the controller is stopped and no playback event is sent.
        if (!owner.config.autoStart) {
            playbackHolder.controller.stop()
            return@suspendCancellableCoroutine
        }

        playbackHolder.dispatcher.send(PlaybackEvent(), null)
        playbackHolder.controller.start()
    }
}
