package app.url

/**
 * Fills the placeholders of a feed URL from some selection state (the date or month calendar).
 * cacheKey names the state the filled URL depends on.
 */
abstract class UrlResolver {
    abstract fun resolve(url: String): String

    abstract fun cacheKey(): String
}
