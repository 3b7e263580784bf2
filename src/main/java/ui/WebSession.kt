package ui

/** The web screens' session (webdefinitions.DefinitionFactoryHolder(3)); no caller uses a member of it yet. */
class WebSession
