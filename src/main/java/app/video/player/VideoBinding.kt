package app.video.player

/** What the player tells its host: the viewer asked to leave the player. */
fun interface VideoBinding {
    fun onExit()
}

/** Leaving the player closes it. */
class CloseOnExitBinding(private val close: () -> Unit) : VideoBinding {
    override fun onExit() = close()
}
