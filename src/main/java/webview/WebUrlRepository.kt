package webview

import weburls.WebUrlProvider

/** The web view's URL repository (app.di7.DefinitionFactory(0)), also served as its [WebUrlProvider]. */
class WebUrlRepository : WebUrlProvider
