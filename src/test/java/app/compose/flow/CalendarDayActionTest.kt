/*
 * Hosts a scrollable row of thirty boxes, then runs CalendarDayAction in its two constructor
 * forms: a day tap and a month tap. Each run gets the row's LazyListState and the coroutine scope
 * captured during composition. Each run is followed by idling the main looper, so work posted by
 * the action runs before the carousel state, the URL resolvers, the list position and the selected
 * item are checked. The day carousel is checked again at the end to show the month tap left it
 * alone.
 */
package app.compose.flow

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.calendar.CalendarItem
import app.calendar.DateFormatter
import app.calendar.MonthFormatter
import app.calendar.MonthSanitizer
import app.calendar.MonthStateManager
import app.calendar.StateManager
import app.calendar.UrlSanitizer
import app.url.CarouselState
import app.url.DateUrlResolver
import app.url.MonthUrlResolver
import com.sky.sports.events.domain.CalendarDayItemModel
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows

@RunWith(RobolectricTestRunner::class)
class CalendarDayActionTest {
    @After fun stop() { stopKoin() }

    private lateinit var listState: LazyListState
    private lateinit var scope: CoroutineScope

    /**
     * setContent assigns the lateinit listState and scope during composition; they can be read
     * only after the idle below has run that composition.
     */
    private fun showDayRow() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            listState = rememberLazyListState()
            scope = rememberCoroutineScope()
            LazyRow(Modifier.width(200.dp), state = listState) {
                items(30) { Box(Modifier.size(40.dp)) }
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun dayTapSelectsScrollsAndStoresTheDayAndMonthTapSelectsTheMonth() {
        showDayRow()
        val today = LocalDate.of(2024, 3, 10)
        val resolver = DateUrlResolver(StateManager(today), DateFormatter(), UrlSanitizer())
        // The carousel starts mid-scroll so the test can see the day tap reset all three fields.
        val carousel = CarouselState().apply { scrollIndex = 4; scrollOffset = 12; scrolling = true }
        val selectedDay: MutableState<Any?> = mutableStateOf(null)
        val day = CalendarDayItemModel()

        // Index 9 is the tapped day; the action is expected to scroll the row there and store the
        // day in selectedDay.
        CalendarDayAction(carousel, resolver, 9, scope, selectedDay, day, listState, 0, mutableIntStateOf(0)).invoke()
        Shadows.shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(0, 0, false), listOf(carousel.scrollIndex, carousel.scrollOffset, carousel.scrolling))
        // The resolver's date moves to two days after its today and the offset to 2, as the
        // template placeholders show.
        assertEquals("day=2024-03-12 offset=2", resolver.resolve("day={date} offset={dateOffset}"))
        assertEquals(9, listState.firstVisibleItemIndex)
        assertSame(day, selectedDay.value)

        // Month row: an expanded month keeps the carousel position and marks it scrolling.
        val months = MonthUrlResolver(MonthStateManager(today), MonthFormatter(), MonthSanitizer())
        val month = CalendarItem(expanded = true)
        val selectedMonth: MutableState<Any?> = mutableStateOf(null)
        // Only scrollIndex is preset, so finding it still at 3 shows the expanded month did not
        // reset the carousel.
        val monthCarousel = CarouselState().apply { scrollIndex = 3 }
        CalendarDayAction(monthCarousel, month, months, 4, scope, listState, 0, mutableIntStateOf(0), selectedMonth).invoke()
        Shadows.shadowOf(Looper.getMainLooper()).idle()

        assertEquals(3, monthCarousel.scrollIndex)
        assertTrue(monthCarousel.scrolling)
        assertEquals("January 2024", months.resolve("{monthSelected}"))
        assertEquals(4, listState.firstVisibleItemIndex)
        assertSame(month, selectedMonth.value)
        assertFalse(carousel.scrolling)
    }
}
