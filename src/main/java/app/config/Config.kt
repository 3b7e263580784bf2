package app.config

/**
 * The build's settings by name (app.compose.ConfigLambda(6) reads "USE_MOCK" to allow Koin
 * definition overrides); empty unless the build or a test puts values in.
 */
object Config {
    val values: MutableMap<String, Any?> = mutableMapOf()
}
