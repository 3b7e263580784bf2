package options

/**
 * The options the app's HttpClients are built with (resolved unqualified by the client
 * definitions): the default time a request may take, in milliseconds, where a request sets none.
 */
class ClientOptions(val requestTimeoutMillis: Long = 20_000)
