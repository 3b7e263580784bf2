/*
 * Scrolls the lazy list back to its first item at offset zero, but only when both the state's
 * current flag and the new flag are false.
 */
package app.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class AwaitUnlockedJob(private val state: MutableState<Boolean>, private val newState: Boolean, private val listState: LazyListState) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        if (!state.value && !newState) {
            listState.scrollToItem(0, 0)
        }
    }
}
