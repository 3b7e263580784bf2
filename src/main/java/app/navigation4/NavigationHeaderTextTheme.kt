/*
 * Pairs a Color2 color with a font name, and both are required when decoding.
 */
package app.navigation4

import kotlinx.serialization.Serializable
import sport.common.domain.Color2

@Serializable(with = NavigationHeaderTextThemeSerializer::class)
data class NavigationHeaderTextTheme(
    val color: Color2,
    val font: String,
)
