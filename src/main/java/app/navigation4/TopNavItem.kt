/*
 * A top-navigation entry with text, polymorphic Content, optional analytics and an optional
 * deeplinkIdentifier. navigationSlug is @Transient, so it is never written, and a decoded item
 * always gets the NavigationSlug() default.
 */
package app.navigation4

import analytics.Analytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class TopNavItem(
    val text: String,
    val content: Content,
    @Transient val navigationSlug: NavigationSlug = NavigationSlug(),
    override val analytics: Analytics? = null,
    val deeplinkIdentifier: String? = null
) : NavItem {
    companion object {
        /** Element serializers by descriptor index, read by TopNavItemSerializer; only content (1) has one. */
        val serializers: Array<KSerializer<*>?> = arrayOf(null, PolymorphicSerializer(Content::class), null, null)
    }
}
