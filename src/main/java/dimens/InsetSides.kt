package dimens

/** Which sides of a view take the window insets: the horizontal sides' flags (1 start, 2 end) and the vertical ones' (1 top, 2 bottom). */
data class InsetSides(val horizontal: Int, val vertical: Int)
