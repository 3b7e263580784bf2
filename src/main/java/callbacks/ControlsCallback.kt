package callbacks

import player.session.PlayerControlsParams

/**
 * The player controls' callback that player.session.ProviderBundle hands the debounced controls
 * handler (kind 15, the only kind built): each value it is called with goes to the owner's
 * watch-live click.
 */
class ControlsCallback(private val owner: PlayerControlsParams, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        owner.onWatchLiveClick(value)
    }
}
