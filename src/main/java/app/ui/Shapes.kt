package app.ui

/**
 * Each size defaults to ShapeDefaults, so copy can override a single size.
 */
data class Shapes(
    val extraSmall: CornerShape = ShapeDefaults.extraSmall,
    val small: CornerShape = ShapeDefaults.small,
    val medium: CornerShape = ShapeDefaults.medium,
    val large: CornerShape = ShapeDefaults.large,
    val extraLarge: CornerShape = ShapeDefaults.extraLarge
)
