package timeline

/** The address of a live event's timeline; app.di7.DefinitionFactory(22) starts with an empty one. */
class TimelineUrl(val url: String)
