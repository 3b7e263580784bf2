package player

/** Holds the player's state, one for the app (app.di7.DefinitionFactory(25)). */
class PlayerStateStore
