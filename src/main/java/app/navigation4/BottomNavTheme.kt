/*
 * Groups a background color, whose serializer is looked up contextually in the format's module,
 * with an Icon and a Text value into one serializable record.
 */
package app.navigation4

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import sport.common.domain.Color2

@Serializable
data class BottomNavTheme(
	@Contextual val backgroundColor: Color2,
	val icon: Icon,
	val text: Text,
)
