package binding

import app.player.flow.PlayerState
import app.player.flow.PlayerTarget

/** Binds a player's state to the target showing it, with the handler the target's events go to. */
class PlayerBinder {
    /** The target bound last, or null before the first bind. */
    var target: PlayerTarget? = null
        private set

    fun bind(state: PlayerState, target: PlayerTarget, handler: (Any?) -> Unit) {
        this.target = target
        target.show(state, handler)
    }
}
