/*
 * Scrolls the list to item start at offset send plus offsetProvider, then stores locales in state.
 */
package app.compose.flow

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import selection.SelectedItem

suspend fun stateUpdateCoroutine(
    source: LazyListState,
    start: Int,
    send: Int,
    offsetProvider: IntState,
    state: MutableState<Any?>,
    locales: SelectedItem
) {
    source.scrollToItem(start, send + offsetProvider.intValue)
    // Runs only after scrollToItem returns, so a cancelled or failing scroll leaves state
    // unchanged.
    state.value = locales
}
