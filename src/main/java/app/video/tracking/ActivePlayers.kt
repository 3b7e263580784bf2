package app.video.tracking

/** The players playing now; the streaming session ends only when none is left. */
object ActivePlayers {
    val players = mutableListOf<Any>()
}
