package com.sky.sport.commonui.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import app.compose.AwaitUnlockedJob

@Composable
fun <T> StickyList(
    listState: LazyListState,
    items: List<T>,
    preventScrollToTop: Boolean = false,
) {
    // Whether the list has scrolled past its first item: written by the scroll effect, read by the
    // items effect.
    val scrolledAway = remember { mutableStateOf(false) }
    // Keyed on listState only, so scroll tracking restarts just when a new list state is passed.
    LaunchedEffect(listState) {
        StickyListFlowMap(snapshotFlow { listState.firstVisibleItemIndex }).collect { scrolledAway.value = it }
    }
    // Keyed on items, so the items effect reruns whenever the list content changes: back to the
    // first item unless the list was scrolled away or [preventScrollToTop] is set.
    LaunchedEffect(items) { AwaitUnlockedJob(scrolledAway, preventScrollToTop, listState)(this) }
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
