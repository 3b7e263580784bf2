package app.ui

import androidx.compose.foundation.shape.CornerBasedShape as CornerShape
import androidx.compose.material3.ShapeDefaults

/**
 * Each size defaults to ShapeDefaults, so copy can override a single size.
 */
data class Shapes(
    val extraSmall: CornerShape = ShapeDefaults.ExtraSmall,
    val small: CornerShape = ShapeDefaults.Small,
    val medium: CornerShape = ShapeDefaults.Medium,
    val large: CornerShape = ShapeDefaults.Large,
    val extraLarge: CornerShape = ShapeDefaults.ExtraLarge
)
