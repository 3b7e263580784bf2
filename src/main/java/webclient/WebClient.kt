package webclient

/** The web screens' client (webdefinitions.DefinitionFactoryHolder(1)); no caller uses a member of it yet. */
class WebClient
