/*
 * Serializable deep-link target that carries a URL, a label and optional analytics. Its equals,
 * hashCode and toString are written out by hand over those three values plus a per-instance
 * navigation slug.
 */
package app.navigation4

import analytics.Analytics
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class ExternalWebview(
    val url: String,
    override val label: String,
    override val analytics: Analytics? = null
) : DeepLinkSpec() {
    /**
     * This field is left out of serialization. Every construction, deserialization included,
     * builds a new NavigationSlug, so equality with another instance depends on NavigationSlug's
     * own equals.
     */
    @Transient
    val navigationSlug = NavigationSlug()
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExternalWebview) return false

        if (url != other.url) return false
        if (label != other.label) return false
        if (analytics != other.analytics) return false
        if (navigationSlug != other.navigationSlug) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + (analytics?.hashCode() ?: 0)
        result = 31 * result + navigationSlug.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExternalWebView(url=$url, label=$label, analytics=$analytics, navigationSlug=$navigationSlug)"
    }
}
