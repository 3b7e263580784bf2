/*
 * Hosts a row of thirty boxes, selects month index 9 in a MonthUrlResolver and runs RefreshAction
 * against the row's list state and the scope captured in composition. advance lets the launched
 * work run before the checks. The first argument decides the outcome: false moves the row to the
 * selected index and marks the carousel scrolling, true leaves both untouched.
 */
package app.compose.flow

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.calendar.MonthFormatter
import app.calendar.MonthSanitizer
import app.calendar.MonthStateManager
import app.url.CarouselState
import app.url.MonthUrlResolver
import composeui.advance
import composeui.host
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Tapping the selected month again: the month row scrolls back to it and the carousel is marked scrolling; nothing while arsVisible is set. */
@RunWith(RobolectricTestRunner::class)
class MonthRefreshActionTest {
    @After fun stop() { stopKoin() }

    private lateinit var listState: LazyListState
    private lateinit var scope: CoroutineScope

    /**
     * The lateinit fields are only set once host has composed this content, so every test calls
     * this first.
     */
    private fun showMonthRow() {
        host {
            listState = rememberLazyListState()
            scope = rememberCoroutineScope()
            LazyRow(Modifier.width(200.dp), state = listState) {
                items(30) { Box(Modifier.size(40.dp)) }
            }
        }
    }

    @Test fun retappingTheSelectedMonthScrollsBackToIt() {
        showMonthRow()
        val months = MonthUrlResolver(MonthStateManager(LocalDate.of(2024, 3, 10)), MonthFormatter(), MonthSanitizer())
        months.stateManager.select(9)
        val carousel = CarouselState()

        RefreshAction(false, carousel, months, scope, listState, 0).invoke()
        advance(1000)

        assertTrue(carousel.scrolling)
        // The refresh scrolls to the stored selection without changing it.
        assertEquals(9, months.stateManager.selectedIndex)
        // Nine is reachable: thirty items with five fitting in 200dp allow a first visible index
        // up to 25.
        assertEquals(9, listState.firstVisibleItemIndex)
    }

    @Test fun nothingHappensWhileArsVisibleIsSet() {
        showMonthRow()
        val months = MonthUrlResolver(MonthStateManager(LocalDate.of(2024, 3, 10)), MonthFormatter(), MonthSanitizer())
        months.stateManager.select(9)
        val carousel = CarouselState()

        RefreshAction(true, carousel, months, scope, listState, 0).invoke()
        advance(1000)

        assertFalse(carousel.scrolling)
        // The row stays at its initial first index, 0.
        assertEquals(0, listState.firstVisibleItemIndex)
    }
}
