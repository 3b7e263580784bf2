// Stand-in for Compose's packed 2D offset under its renamed name (library internals): x in the high
// 32 bits and y in the low 32 bits of one Long, as float bits.
package app.core3

class KeyEvent2(val packedValue: Long) {
    companion object {
        fun of(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
        fun xOf(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())
        fun yOf(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
        fun plus(a: Long, b: Long): Long = of(xOf(a) + xOf(b), yOf(a) + yOf(b))
    }
}
