// Stand-in for a library iteration helper of unknown origin (scrambled Cb.b_2): N gives the entries of a P4.i_2 in order.
package Cb

object b_2 {
    @JvmStatic
    fun N(source: P4.i_2): Iterable<Any> = source.entries
}
