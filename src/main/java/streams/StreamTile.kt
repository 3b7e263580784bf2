package streams

/** One tile of the streams list; [uniqueId] is its key in the list (app.di7.DefinitionFactory(11)). */
class StreamTile(val uniqueId: String)
