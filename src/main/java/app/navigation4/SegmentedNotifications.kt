/*
 * Declares a deep-link target that carries notification content under a label. The one-argument
 * constructor fills the label with the fixed companion string, and the transient slug is never
 * serialized.
 */
package app.navigation4

import analytics.Analytics
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable(with = SegmentedNotificationsSerializer::class)
data class SegmentedNotifications(
    override val label: String,
    val content: NotificationContent,
    override val analytics: Analytics? = null,
    @Suppress("unused")
    @Transient
    private val navigationSlug: NavigationSlug = NavigationSlug(),
) : DeepLinkSpec() {
    constructor(content: NotificationContent) : this(title, content)

    companion object {
        private const val title = "Notifications"
    }
}
