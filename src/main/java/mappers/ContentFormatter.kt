package mappers

/** Formats the player's content; [mode] 0 is the stream selector's formatter, 1 the timeline's (app.di7.DefinitionFactory(15)/(20)). */
class ContentFormatter(val mode: Int)
