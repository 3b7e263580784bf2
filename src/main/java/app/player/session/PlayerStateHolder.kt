package app.player.session

import player.session.PlayerControlsParams

/** Holds the controls parameters of the player shown on screen, for the screens that host it. */
class PlayerStateHolder(val controlsParams: PlayerControlsParams)
