/*
 * Holds five corner-based shapes, from extra small to extra large, each defaulting to the matching
 * material3 ShapeDefaults value, so copy can replace one and keep the rest.
 */
package app.ui

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.ShapeDefaults

data class Shapes(
    val extraSmall: CornerBasedShape = ShapeDefaults.ExtraSmall,
    val small: CornerBasedShape = ShapeDefaults.Small,
    val medium: CornerBasedShape = ShapeDefaults.Medium,
    val large: CornerBasedShape = ShapeDefaults.Large,
    val extraLarge: CornerBasedShape = ShapeDefaults.ExtraLarge
)
