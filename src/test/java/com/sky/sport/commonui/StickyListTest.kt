/*
 * Hosts a LazyColumn of 50 rows, each 40dp high, with the stickyList modifier, then prepends an
 * item and reads firstVisibleItemIndex. Rows are keyed by their text, so the list by itself keeps
 * the old first row in view after an insert. The assertions show stickyList moves it back to index
 * 0 only when preventScrollToTop is false.
 */
package com.sky.sport.commonui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sky.sport.commonui.ui.stickyList
import composeui.host
import composeui.idle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** A sticky list resting at its top shows items added above; told not to scroll to the top, it keeps its place. */
@RunWith(RobolectricTestRunner::class)
class StickyListTest {
    @After fun stop() { stopKoin() }

    /**
     * Returns the list state and the items state so the test can change the data and read the
     * scroll position after composing.
     */
    private fun show(preventScrollToTop: Boolean): Pair<LazyListState, androidx.compose.runtime.MutableState<List<String>>> {
        val listState = LazyListState()
        val items = mutableStateOf((0 until 50).map { "row $it" })
        host {
            LazyColumn(state = listState, modifier = Modifier.stickyList(listState, items.value, preventScrollToTop)) {
                items(items.value, key = { it }) { Text(it, Modifier.height(40.dp)) }
            }
        }
        return listState to items
    }

    @Test
    fun itemsAddedAboveAreShownWhileAtTheTopOnly() {
        val (listState, items) = show(preventScrollToTop = false)
        items.value = listOf("new 1") + items.value
        // idle lets recomposition and any scroll from stickyList finish before the index is read.
        idle()
        assertEquals(0, listState.firstVisibleItemIndex)

        val (preventedState, preventedItems) = show(preventScrollToTop = true)
        preventedItems.value = listOf("new 1") + preventedItems.value
        idle()
        // With the scroll to the top prevented, the old first row keeps its place and now sits at
        // index 1.
        assertEquals(1, preventedState.firstVisibleItemIndex)
    }
}
