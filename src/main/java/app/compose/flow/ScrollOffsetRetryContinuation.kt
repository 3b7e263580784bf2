/*
 * Suspends until an instant jump to item index completes, with an offset of state.intValue plus
 * extra, e.g. 10 + 5 = 15.
 */
package app.compose.flow

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.IntState

suspend fun scrollOffsetRetryContinuation(source: LazyListState, index: Int, extra: Int, state: IntState) {
    val offset = state.intValue + extra
    source.scrollToItem(index, offset)
}
