package app.menu

/** The preferences menu's source (app.di.DefinitionLambda(20) builds it). */
class MenuSource
