/*
 * A navigation chip's data; the @Transient navigationSlug is left out of the encoded form and
 * takes its default on decode.
 */
package app.navigation4

import analytics.Analytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ChipNavItem(
    val text: String, val header: NavigationHeader, val content: NavContent, override val analytics: Analytics,
    @Transient val navigationSlug: NavigationSlug = NavigationSlug(),
    val deeplinkIdentifier: String? = null
) : NavItem {
    companion object {
        /**
         * Indexed by element position; only index 2, the polymorphic NavContent serializer, is
         * non-null.
         */
        val serializers: Array<KSerializer<*>?> =
            arrayOf(null, null, PolymorphicSerializer(NavContent::class, emptyArray()), null, null)
    }
}
