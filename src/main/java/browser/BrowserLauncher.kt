package browser

/** Opens links in the browser; app.di5.ServiceDefinition(17) builds it. No caller uses a member of it yet. */
class BrowserLauncher
