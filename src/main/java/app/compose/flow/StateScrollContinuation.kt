/*
 * Jumps without animation to item index, offset by the state's Number value truncated to Int plus
 * extra, e.g. 12.7f and 4 give 16.
 */
package app.compose.flow

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

suspend fun stateScrollContinuation(source: LazyListState, index: Int, extra: Int, state: State<*>) {
    val offset = (state.value as Number).toInt() + extra
    source.scrollToItem(index, offset)
}
