/*
 * Carries one background color whose serializer is looked up contextually in the format's
 * serializers module.
 */
package app.navigation4

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import sport.common.domain.Color2

@Serializable
data class ContentStyle(
	@Contextual
	val backgroundColor: Color2,
) {
	@Suppress("ClassName")
	companion object
}
