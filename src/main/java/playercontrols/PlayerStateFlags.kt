package playercontrols

import player.PlayerState

/** Shows the player as the landscape (full-screen) player, or not. */
fun PlayerState.setFlag(value: Boolean) {
    landscape.value = value
}
