/*
 * Scrolls the list to item start at pixel offset send plus offsetProvider's current value, so 8
 * and 2 give 10.
 */
package app.compose.flow

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.IntState

suspend fun offsetScrollCoroutine(
    source: LazyListState,
    start: Int,
    send: Int,
    offsetProvider: IntState
) {
    source.scrollToItem(start, send + offsetProvider.intValue)
}
