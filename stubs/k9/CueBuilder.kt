// Stand-in for Media3's Cue.Builder with its fields open (library internals under the scrambled name k9.a_2): a the text, j the text size type, k the text size.
package k9

class a_2 {
    @JvmField var a: CharSequence? = null
    @JvmField var j: Int = Int.MIN_VALUE
    @JvmField var k: Float = -Float.MAX_VALUE
}
