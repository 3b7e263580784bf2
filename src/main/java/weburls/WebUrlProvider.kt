package weburls

/** What hands out the web view's URLs; app.di7.DefinitionFactory(1) serves the web URL repository under it. */
interface WebUrlProvider
