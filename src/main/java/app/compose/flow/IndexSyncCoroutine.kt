/*
 * Scrolls the list to item start at pixel offset send plus indexState's Number, so 10 and 4 give
 * 14; a non-Number value throws.
 */
package app.compose.flow

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

suspend fun indexSyncCoroutine(
    source: LazyListState,
    start: Int,
    send: Int,
    indexState: State<*>
) {
    source.scrollToItem(start, send + (indexState.value as Number).toInt())
}
