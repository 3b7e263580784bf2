package web

/** The web screens' session (app.di5.ServiceDefinition(25); app.tile.LambdaDispatcher(5) binds it as app.web.ConfigSource). */
class WebSessionHandler
