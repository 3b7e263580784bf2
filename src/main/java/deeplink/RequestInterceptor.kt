package deeplink

/** The deep-link service is given the app's common request headers. */
typealias RequestInterceptor = http.HttpHeader
