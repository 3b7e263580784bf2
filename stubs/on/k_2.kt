// Stand-in for kotlinx.coroutines.channels.Channel under its minified name (on.k_2, send method j), as
// decompiled files name it; wraps the real served Channel and offers each element without suspending.
package on

import kotlinx.coroutines.channels.Channel

class k_2(val channel: Channel<Any?>) {
    /** Channel.trySend: true when the element was taken. */
    fun j(element: Any?): Boolean = channel.trySend(element).isSuccess
}
