/*
 * Holds a list of chip items and optional analytics, both with defaults; ChipGroupNavSerializer
 * decodes into the secondary constructor, whose bitmask chooses between decoded values and
 * defaults.
 */
package app.navigation4

import analytics.Analytics
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = ChipGroupNavSerializer::class)
data class ChipGroupNav(
	val items: List<ChipNavItem> = emptyList(),
	override val analytics: Analytics? = null,
) : Content() {
	
	// Used by the serializer; elements missing from `seen` get their defaults.
	constructor(seen: Int, analytics: Analytics?, items: List<ChipNavItem>?) : this(
		items = if ((seen and 1) == 0) emptyList() else items!!,
		analytics = if ((seen and 2) == 0) null else analytics,
	)
	
	@Suppress("ClassName")
	companion object {
		// Slot 0 is the items list serializer shared with ChipGroupNavSerializer; slot 1 is null
		// because the serializer supplies AnalyticsSerializer for analytics directly.
		val serializers = arrayOf(ListSerializer(ChipNavItemSerializer), null)
	}
}
