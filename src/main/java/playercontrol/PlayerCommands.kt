package playercontrol

/** Commands sent to the player. */
interface PlayerCommands {
    suspend fun seekTo(positionMillis: Long)
}
