package mapping

/** Maps the screen's links (app.di5.ServiceDefinition(5)). No caller uses a member of it yet. */
class LinkMapper
