package app.url

import androidx.compose.ui.text.TextStyle

/**
 * Fills the placeholders of a feed URL from some selection state (the date or month calendar).
 * cacheKey names the state the filled URL depends on.
 */
abstract class UrlResolver {
    abstract fun resolve(url: String): String

    abstract fun cacheKey(): String

    /** The style the feed's date titles are drawn in; null leaves them the theme's title style. */
    open fun dateTitleStyle(): TextStyle? = null
}
