package browser

/**
 * The browser companion: di.loginModule builds one through its constructor, and
 * app.di5.ServiceDefinition(18) hands out its companion object itself. No file of the app calls a
 * member of either, so they declare none.
 */
class BrowserCompanion {
    companion object
}
