package app.ui.list

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * Keeps the timeline's list in view of what matters: the selected item at the top when it is
 * there ([hasSelected]), else the newest item at the bottom. Runs again when the items change.
 */
@Composable
fun TimelineScrollEffect(listState: LazyListState, items: List<*>, hasSelected: Boolean) {
    LaunchedEffect(items, hasSelected) {
        if (items.isNotEmpty()) {
            listState.scrollToItem(if (hasSelected) 0 else items.lastIndex)
        }
    }
}
