// Stand-in for Compose's TextRange(start, end) packing under the name decompiled app/app/shared/SharedHelpers.kt gives it: start in the high 32 bits, end in the low.
package textranges

object Ranges {
    fun of(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
}
