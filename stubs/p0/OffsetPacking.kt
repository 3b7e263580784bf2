// Stand-in for compose-ui's Offset boxed under the scrambled name p0.c_2: a holds the packed value (x in the high, y in the low 32 bits); d and e read x and y from a packed value.
package p0

class c_2(@JvmField val a: Long) {
    companion object {
        @JvmStatic
        fun d(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

        @JvmStatic
        fun e(packed: Long): Float = Float.fromBits(packed.toInt())

        @JvmStatic
        fun pack(x: Float, y: Float): Long =
            (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }
}
