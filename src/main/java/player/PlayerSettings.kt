package player

/** The player's settings for one session; [flag] is the Boolean its definition is given (app.di7.DefinitionFactory(23)). */
class PlayerSettings(val flag: Boolean)
