/*
 * A Content screen target with a url, an optional top-nav theme, a navigation slug defaulting to
 * NavigationSlug() and optional analytics.
 */
package app.navigation4

import com.sky.sport.common.domain.navigation.TopNavThemes
import analytics.Analytics
import kotlinx.serialization.Serializable

@Serializable(with = ScreenLinkSerializer::class)
data class ScreenLink(
    val url: String,
    val theme: TopNavThemes? = null,
    val navigationSlug: NavigationSlug = NavigationSlug(),
    override val analytics: Analytics? = null
) : Content() {
    /**
     * Builds a link with no theme by passing null in its place.
     */
    constructor(
        url: String,
        navigationSlug: NavigationSlug,
        analytics: Analytics?
    ) : this(url, null, navigationSlug, analytics)
}
