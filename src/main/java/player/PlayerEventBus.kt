package player

/** The player's event bus, one for the app (app.di7.DefinitionFactory(24)). */
class PlayerEventBus
