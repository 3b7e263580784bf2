package app.player.flow

/** What shows a player's state; it reports its events (taps, errors, ends) to the handler it is shown with. */
fun interface PlayerTarget {
    fun show(state: PlayerState, eventHandler: (Any?) -> Unit)
}
