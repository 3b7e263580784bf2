package web

/** Handles the web screens' requests (webdefinitions.DefinitionFactoryHolder(0)); no caller uses a member of it yet. */
class WebRequestHandler
