package deeplink

/** Reads the app's deep links (web.WebRequestFactory is built with one). */
interface DeepLinkParser
