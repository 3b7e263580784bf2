package com.sky.sport.commonui.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

/**
 * StickyList's scroll effect: each time [listState] comes to rest (at the start, and after every
 * scroll), sets [itemsStillLoading] to whether the list rests at its very top (first item, no
 * offset), where items still arriving are to stay in view. Items laid out above the visible ones
 * move the list without a scroll, so they leave the flag as it was.
 */
fun StickyListScrollTracker(
    listState: LazyListState,
    itemsStillLoading: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    snapshotFlow { listState.isScrollInProgress }.collect { scrolling ->
        if (!scrolling) {
            itemsStillLoading.value =
                listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0
        }
    }
}

/**
 * StickyList's items effect, run for each new item list: when the list was resting at its top
 * ([itemsStillLoading]) and [preventScrollToTop] is off, scrolls back to the first item, so items
 * added above the visible ones are shown instead of pushing the list down.
 */
fun StickyListItemsEffect(
    itemsStillLoading: MutableState<Boolean>,
    preventScrollToTop: Boolean,
    listState: LazyListState,
): suspend CoroutineScope.() -> Unit = {
    if (itemsStillLoading.value && !preventScrollToTop) {
        listState.scrollToItem(0)
    }
}
