package app.navigation4

import analytics.Analytics
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class TopNavItem(
    val text: String,
    val content: Content,
    @Transient val navigationSlug: NavigationSlug = NavigationSlug(),
    override val analytics: Analytics? = null,
    val deeplinkIdentifier: String? = null
) : NavItem
