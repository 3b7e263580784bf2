/*
 * Composes a fixed-width LazyRow of thirty equal boxes and scrolls it through its LazyListState.
 * It then checks that ValueProvider with second argument 0 reads the first visible index and with
 * 1 the last.
 */
package app.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import composeui.host
import composeui.idle
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The list reader of the calendar rows: the first and the last visible item of a scrolled row. */
@RunWith(RobolectricTestRunner::class)
class ValueProviderTest {
    @After fun stop() { stopKoin() }

    @Test fun readsTheFirstAndLastVisibleItemOfTheRow() {
        lateinit var listState: LazyListState
        host {
            listState = rememberLazyListState()
            // 200dp shows five 40dp items.
            LazyRow(Modifier.width(200.dp), state = listState) { items(30) { Box(Modifier.size(40.dp)) } }
        }
        // scrollToItem suspends, so runBlocking waits for it before the reads.
        runBlocking { listState.scrollToItem(10) }
        idle()
        assertEquals(10, ValueProvider(listState, 0).invoke())
        // With ten as the first visible item and five items fitting, the last visible one is 10 +
        // 5 - 1 = 14.
        assertEquals(14, ValueProvider(listState, 1).invoke())
    }
}
