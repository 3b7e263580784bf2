package app.links

/** A link's url for one [platform] (app.tile.LambdaDispatcher(11) reads it from a JSON object). */
data class PlatformUrl(val platform: String, val url: String)
