/*
 * Checks that the day and month URL resolvers fill their placeholders from a selection state they
 * share with the test. Each test builds a state manager on a fixed today and resolves once with
 * the default selection. It then calls select on that same state and resolves again, so the
 * resolver has to read the state on every resolve call.
 */
package app.url

import app.calendar.DateFormatter
import app.calendar.MonthFormatter
import app.calendar.MonthSanitizer
import app.calendar.MonthStateManager
import app.calendar.StateManager
import app.calendar.UrlSanitizer
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

class CalendarUrlResolverTest {
    /**
     * A fixed today keeps every expected string independent of the clock.
     */
    private val today = LocalDate.of(2024, 3, 10)

    @Test
    fun dateResolverFillsSelectedDayAndOffset() {
        val state = StateManager(today)
        val resolver = DateUrlResolver(state, DateFormatter(), UrlSanitizer())
        // Encoded placeholders are decoded before filling.
        val url = "https://example.com/feed?day=%7Bdate%7D&offset={dateOffset}&again={date}"
        assertEquals("https://example.com/feed?day=2024-03-10&offset=0&again=2024-03-10", resolver.resolve(url))

        // select takes an index into the day row, which begins DAYS_BEFORE days before today, so
        // DAYS_BEFORE + 2 is two days after today: the offset becomes 2 and both date placeholders
        // move from the 10th to the 12th.
        state.select(StateManager.DAYS_BEFORE + 2)
        assertEquals("https://example.com/feed?day=2024-03-12&offset=2&again=2024-03-12", resolver.resolve(url))
    }

    @Test
    fun monthResolverFallsBackToCurrentMonthThenUsesSelection() {
        val state = MonthStateManager(today)
        val resolver = MonthUrlResolver(state, MonthFormatter(), MonthSanitizer())
        val url = "https://example.com/fixtures?start={startDate}&offset={monthOffset}&title={monthSelected}"
        // With nothing selected the current month is used: its first day as start date, offset 0
        // and its full name with year as title.
        assertEquals("https://example.com/fixtures?start=2024-03-01&offset=0&title=March 2024", resolver.resolve(url))

        // MONTHS_BEFORE - 3 is three months back, so the offset is -3 and the start date is the
        // first day of that month.
        state.select(MonthStateManager.MONTHS_BEFORE - 3)
        assertEquals("https://example.com/fixtures?start=2023-12-01&offset=-3&title=December 2023", resolver.resolve(url))
    }
}
