/*
 * Renders one row of a lazy list as the item's text, sending a tap to the click handler and a long
 * press to the action handler, each with that item.
 */
package listui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import list.ItemActionHandler
import list.ItemClickHandler
import list.ListState

/** The body of one list item: its text, a click and a long click (the item's action). */
class ListItemContent(val items: List<*>, val listState: ListState, val onClick: ItemClickHandler, val onAction: ItemActionHandler) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, or this throws; a null element still renders, as the
        // text "null".
        val item = items[index]
        // fillMaxWidth makes the whole row width take taps and long presses, not just the text.
        Text(
            item.toString(),
            Modifier.fillMaxWidth().combinedClickable(onLongClick = { onAction.onItemAction(item) }, onClick = { onClick.onItemClick(item) }),
        )
    }
}
