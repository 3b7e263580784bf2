/*
 * Pairs a light and a dark gradient background; neither field has a default.
 */
package app.screen4

import kotlinx.serialization.Serializable
import sport.common.domain.GradientBackgroundColor

@Serializable
data class Theme(
    val light: GradientBackgroundColor,
    val dark: GradientBackgroundColor,
)
