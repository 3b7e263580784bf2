// Stand-in for the Channel factory of kotlinx.coroutines (kk.h_2.a is the minified Channel(capacity, ...)
// with its default-argument mask); makes the real served Channel of that capacity.
package kk

import kotlinx.coroutines.channels.Channel
import on.k_2

object h_2 {
    @JvmStatic
    fun a(capacity: Int, defaultsMask: Int, onUndeliveredElement: Any?): k_2 = k_2(Channel(capacity))
}
