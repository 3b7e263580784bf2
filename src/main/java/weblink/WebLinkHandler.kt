package weblink

/** Handles web links (app.di5.ServiceDefinition(27); app.tile.LambdaDispatcher(5) binds it as app.web.session.SessionCache). */
class WebLinkHandler
