package app.config.remote

/** Where the app config is fetched from: the config API url of the chosen environment. */
class ConfigApiClient(private val configUrl: String) {
    suspend fun url(): String = configUrl
}
