package config

/** Deep-link id to route map, filled once (initialized) from the nav config's destinations. */
class DeepLinkConfig {
    var initialized: Boolean = false
    val deepLinks: MutableMap<String, String> = mutableMapOf()
}
