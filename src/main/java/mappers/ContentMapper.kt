package mappers

/** Maps the player's content; [mode] 0 is the stream selector's mapper, 1 the timeline's (app.di7.DefinitionFactory(14)/(19)). */
class ContentMapper(val mode: Int)
