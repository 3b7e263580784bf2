package app.media

/** What a [SourceProvider] is asked to play with: the ads manager of the session, if ads run. */
class MediaRequest(val adsManager: Any? = null)
