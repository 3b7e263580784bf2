package startup

/**
 * The service App looks up at start (app.main.setup.AppServiceLookup, index 0). No file of the app
 * calls a member of it, so it declares none.
 */
class AppService
