package layout

/** A pair of bounds, [first] and [second], as stored on the shared ButtonState. */
data class LayoutBounds(val first: Any?, val second: Any?)
