package app.media

/**
 * What a [SourceProvider] is asked to play with: the ads manager of the session, if ads run, and the
 * data source factory the media is read through (app.manifest.ManifestSource needs a media3
 * DataSource.Factory).
 */
class MediaRequest(val adsManager: Any? = null, val dataSource: Any? = null)
