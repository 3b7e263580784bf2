/*
 * Hosts the day selector block and the month selector block, each with a real resolver built on a
 * fixed today. After a tap the test reads the resolver, the Selected semantics and the list or
 * carousel state. advance(200) is called after each tap so that the effects the tap starts have
 * run before anything is read. The month test also covers CarouselState: in compact mode a tap
 * resets its index to 0 and stops scrolling, while with the full-screen flag set it keeps index 4
 * and scrolling stays true.
 */
package carouselandcalendar

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.calendar.DateFormatter
import app.calendar.MonthFormatter
import app.calendar.MonthSanitizer
import app.calendar.MonthStateManager
import app.calendar.StateManager
import app.calendar.UrlSanitizer
import app.compose.flow.ToggleAction
import app.compose.flow.ViewStateAction
import app.url.CarouselState
import app.url.DateUrlResolver
import app.url.MonthUrlResolver
import composeui.advance
import composeui.click
import composeui.host
import composeui.nodes
import composeui.texts
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The date and month calendar selectors, drawn through their restart lambdas (ViewStateAction,
 * ToggleAction): a tap selects the day or month, the feed URLs take it, and the row scrolls to it.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarSelectorTest {
    @After fun stop() { stopKoin() }

    /**
     * The expected weekdays, offsets and scroll index all follow from this date.
     */
    private val today = LocalDate.of(2026, 3, 10)

    /**
     * Texts under Selected nodes: weekday and day number for a day, the label for a month.
     */
    private fun selectedTexts(activity: androidx.activity.ComponentActivity) = nodes(activity)
        .filter { it.config.getOrNull(SemanticsProperties.Selected) == true }
        .flatMap { node -> node.children.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } }

    @Test fun tappingADayFillsTheFeedUrlAndScrollsToIt() {
        val resolver = DateUrlResolver(StateManager(today), DateFormatter(), UrlSanitizer())
        val listState = LazyListState()
        // The fixed width bounds how many days are visible, and the scroll index checked below
        // depends on it.
        val activity = host { ViewStateAction(resolver, listState, 0, Modifier.width(160.dp), false, 0).invoke(currentComposer, 0) }
        // The row starts at the first day, a week before today; today is selected.
        assertTrue(texts(activity).containsAll(listOf("Tue", "3")))
        assertEquals("https://127.0.0.1/feed/2026-03-10?offset=0", resolver.resolve("https://127.0.0.1/feed/{date}?offset={dateOffset}"))

        // Day 5 is five days before the 10th, so dateOffset becomes -5.
        click(activity, "5")
        advance(200)

        assertEquals("https://127.0.0.1/feed/2026-03-05?offset=-5", resolver.resolve("https://127.0.0.1/feed/{date}?offset={dateOffset}"))
        // The row starts at day 3 (10 - 7), so day 5 sits at index 2 and the list scrolls it into
        // the first visible slot.
        assertEquals(2, listState.firstVisibleItemIndex)
        assertEquals(listOf("Thu", "5"), selectedTexts(activity))
    }

    @Test fun tappingAMonthSelectsItAndAFullScreenTapKeepsTheCarouselPosition() {
        val resolver = MonthUrlResolver(MonthStateManager(today), MonthFormatter(), MonthSanitizer())
        // Starting away from the front makes the reset to index 0 observable.
        val carouselState = CarouselState().apply { scrollIndex = 4; scrollOffset = 30 }
        val activity = host { ToggleAction(resolver, LazyListState(), 0, Modifier, false, carouselState, 0).invoke(currentComposer, 0) }
        // Until a month is picked, the header shows the current one.
        assertTrue(texts(activity).contains("March 2026"))
        // With no month picked, the start date is the first of the current month and the offset is
        // 0.
        assertEquals("2026-03-01 0 March 2026", resolver.resolve("{startDate} {monthOffset} {monthSelected}"))

        // October is five months before March, which gives monthOffset -5.
        click(activity, "October 2025")
        advance(200)

        assertEquals("2025-10-01 -5 October 2025", resolver.resolve("{startDate} {monthOffset} {monthSelected}"))
        assertEquals(listOf("October 2025"), selectedTexts(activity))
        assertEquals(0, carouselState.scrollIndex)
        assertFalse(carouselState.scrolling)

        val expandedState = CarouselState().apply { scrollIndex = 4 }
        // A second host with the full-screen flag set and its own carousel state; the resolver
        // keeps the selection from the first tap.
        val fullScreen = host {
            ToggleAction(resolver, LazyListState(), 0, Modifier, true, expandedState, 0).invoke(currentComposer, 0)
        }
        click(fullScreen, "November 2025")
        advance(200)
        assertEquals("November 2025", resolver.resolve("{monthSelected}"))
        // After a full-screen tap the index stays at 4 and scrolling stays true.
        assertEquals(4, expandedState.scrollIndex)
        assertTrue(expandedState.scrolling)
    }
}
