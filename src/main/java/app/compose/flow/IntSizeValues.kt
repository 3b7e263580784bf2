package app.compose.flow

import androidx.compose.ui.unit.IntSize

/** What Java reads of a Compose IntSize (a value class whose packed field Java can't reach). */
object IntSizeValues {
    /**
     * The size (boxed, as a Function1 receives it) packed as Compose packs it: the width in the
     * upper 32 bits, the height in the lower.
     */
    @JvmStatic
    fun packedValue(boxed: Any): Long {
        val size = boxed as IntSize
        return (size.width.toLong() shl 32) or (size.height.toLong() and 0xFFFFFFFFL)
    }
}
