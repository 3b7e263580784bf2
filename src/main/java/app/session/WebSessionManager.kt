package app.session

/** The web pages' session, resolved lazily by the web component; its callers read no member of it yet. */
class WebSessionManager
