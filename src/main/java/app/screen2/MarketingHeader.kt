package app.screen2

/** The headers the screen service sends are the app's common request headers. */
typealias MarketingHeader = http.HttpHeader
