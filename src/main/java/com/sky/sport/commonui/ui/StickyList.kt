package com.sky.sport.commonui.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun <T> StickyList(
    listState: LazyListState,
    items: List<T>,
    preventScrollToTop: Boolean = false,
) {
    // One state object is shared by the scroll tracker and the items effect, so both read and
    // write the same loading flag.
    val itemsStillLoading = remember { mutableStateOf(false) }
    val scrollTracker = remember(listState) {
        StickyListScrollTracker(listState, itemsStillLoading)
    }
    // Keyed on listState only, so scroll tracking restarts just when a new list state is passed.
    LaunchedEffect(key1 = listState, block = scrollTracker)

    val itemsLoadingTracker =
        remember(listState, preventScrollToTop) {
            StickyListItemsEffect(itemsStillLoading, preventScrollToTop, listState)
        }
    // Keyed on items, so the items effect reruns whenever the list content changes.
    LaunchedEffect(key1 = items, block = itemsLoadingTracker)
}

@Composable
fun <T> Modifier.stickyList(
    listState: LazyListState,
    items: List<T>,
    preventScrollToTop: Boolean = false,
): Modifier {
    StickyList(
        listState,
        items,
        preventScrollToTop,
    )
    // Returns the receiver unchanged; the modifier form only runs StickyList's effects.
    return this
}
