package mapping

/** Maps the screen's tiles (app.di5.ServiceDefinition(4)). No caller uses a member of it yet. */
class TileMapper
