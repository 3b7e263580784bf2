package app.compose.flow

import androidx.compose.foundation.lazy.LazyListState
import app.calendar.MonthRangeState
import app.url.MonthUrlResolver

/**
 * Scrolls (animated) to the month resolver's selected index, the given index as the scroll offset.
 */
suspend fun loadItemContinuation(source: LazyListState, resolver: MonthUrlResolver, index: Int) {
    // The resolver's state manager is a MonthRangeState by type, so this cast always holds.
    val selected = (resolver.stateManager as MonthRangeState).selectedIndex
    source.animateScrollToItem(selected, index)
}
