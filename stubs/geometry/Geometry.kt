// Stand-in for Compose's geometry under the names decompiled app/app/shared/SharedHelpers.kt gives it: offsets packed in a Long (x's float bits high, y's low) and a float rectangle.
package geometry

object Offsets {
    fun x(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    fun y(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())

    fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}

data class Rect(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    /** This rectangle moved by a packed offset. */
    fun translate(offset: Long): Rect {
        val dx = Offsets.x(offset)
        val dy = Offsets.y(offset)
        return Rect(left + dx, top + dy, right + dx, bottom + dy)
    }
}
