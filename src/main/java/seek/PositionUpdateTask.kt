package seek

import kotlin.coroutines.Continuation
import playercontrol.PlayerCommands
import playercontrol.PlayerEvents

/** Moves the player to position and reports the seek; continuation is the caller's, unused here. */
class PositionUpdateTask(val commands: PlayerCommands, val events: PlayerEvents, val position: Long, val continuation: Continuation<*>?) {
    suspend fun run() {
        commands.seekTo(position)
        events.onSeek(position)
    }
}
