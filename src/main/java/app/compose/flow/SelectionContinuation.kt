package app.compose.flow

import androidx.compose.foundation.lazy.LazyListState
import app.calendar.DateRangeState
import app.url.DateUrlResolver

suspend fun selectionContinuation(source: LazyListState, resolver: DateUrlResolver, index: Int) {
    // Scrolls (animated) to the selected day, the given index as the scroll offset. The resolver's
    // state manager is a DateRangeState by type, so the cast always holds.
    val selected = (resolver.stateManager as DateRangeState).selectedIndex
    source.animateScrollToItem(selected, index)
}
