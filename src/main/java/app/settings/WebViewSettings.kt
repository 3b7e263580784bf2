package app.settings

/** The app's web-view settings the web component takes from Koin; its callers read no member of it yet. */
class WebViewSettings
