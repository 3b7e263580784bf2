package app.modules

/** Builds the page requests of the preferences pages (app.di.DefinitionLambda(24)). */
class PageRequestFactory
