package ui

/** Handles the actions a web page asks of the app; built by app.di7.DefinitionFactory(2). */
class WebActionHandler
