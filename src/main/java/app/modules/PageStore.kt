package app.modules

/** The store of the preferences pages (app.di.DefinitionLambda(25)). */
class PageStore
