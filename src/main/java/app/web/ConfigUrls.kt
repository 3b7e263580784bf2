package app.web

/**
 * The web config's urls under [urlKey] (app.tile.LambdaDispatcher(10) reads them from a map): the
 * base, login and sign-up urls, the analytics name and the url first asked for; all but the key may
 * be missing.
 */
data class ConfigUrls(
    val urlKey: String,
    val baseUrl: String?,
    val loginUrl: String?,
    val signUpUrl: String?,
    val analytics: String?,
    val originalUrl: String?,
)
