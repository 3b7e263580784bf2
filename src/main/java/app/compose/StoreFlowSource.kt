package app.compose

import androidx.compose.foundation.lazy.LazyListState

/**
 * A snapshot read of a list's scroll [store] for snapshotFlow; [mode] names the value read.
 * Mode 0: whether the list is scrolled away from its top.
 */
class StoreFlowSource(private val store: LazyListState, private val mode: Int) : () -> Any? {
    override fun invoke(): Any? = when (mode) {
        0 -> store.firstVisibleItemIndex > 0 || store.firstVisibleItemScrollOffset > 0
        else -> throw IllegalArgumentException("No list read of mode $mode")
    }
}
