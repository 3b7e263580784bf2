package typography

/** A text size of the design system, in sp. */
data class TextSizeToken(val value: Float)
