package app.background

/**
 * How a surface is filled: one colour, or a two-colour gradient along a direction. Colours are
 * ARGB values, the form the app theme keeps them in (see app.colors.toThemeColor).
 */
sealed interface BackgroundFill

data class SolidFill(val color: Long) : BackgroundFill

data class GradientFill(val direction: GradientDirection, val start: Long, val end: Long) : BackgroundFill

/** The gradient's axis: left to right, top to bottom, or top-left to bottom-right. */
enum class GradientDirection { HORIZONTAL, VERTICAL, DIAGONAL }
