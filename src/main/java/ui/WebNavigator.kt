package ui

/** Navigates between web screens, a new one per request (webdefinitions.DefinitionFactoryHolder(2)); no caller uses a member of it yet. */
class WebNavigator
