/*
 * Content entry with an optional type string and optional analytics, both null by default,
 * converted by NavigationItemUnknownSerializer.
 */
package app.navigation4

import analytics.Analytics
import kotlinx.serialization.Serializable

@Serializable(with = NavigationItemUnknownSerializer::class)
data class UnknownNavigationItem(
	val type: String? = null,
	override val analytics: Analytics? = null,
) : Content() {
	override fun toString(): String = "Unknown(type=$type, analytics=$analytics)"
}
