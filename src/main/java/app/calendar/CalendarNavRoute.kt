package app.calendar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.compose.flow.ToggleAction
import app.compose.flow.ViewStateAction
import app.navigation4.CalendarNav
import app.navigation4.CalendarNav.CalendarNavStyle
import app.navigation4.Content
import app.navigation4.EventListScreen
import app.navigation4.ScreenLink
import app.url.CarouselState
import app.url.DateUrlResolver
import app.url.MonthUrlResolver
import app.url.UrlResolver
import org.koin.compose.koinInject

/**
 * A calendarNav route: a daily style's day selector (DateCalendar.dateSelector, through its restart
 * lambda ViewStateAction) or a monthly style's month selector (MonthCalendar.monthSelector, through
 * ToggleAction), the extended styles as the full-screen calendar, over [nav]'s content, which
 * [content] draws with its url filled by the Koin-made resolver (DateUrlResolver or
 * MonthUrlResolver) from the selected day or month; a tap on another day or month reloads it.
 */
@Composable
fun CalendarNavRoute(nav: CalendarNav, content: @Composable (Content) -> Unit) {
    Column(Modifier.fillMaxSize()) {
        val resolver: UrlResolver = when (nav.style) {
            CalendarNavStyle.DailyCompact, CalendarNavStyle.DailyExtended -> {
                val resolver = koinInject<DateUrlResolver>()
                // The row starts at the selected day (today), as a tap scrolls a day to its start.
                val store = rememberLazyListState(resolver.stateManager.selectedIndex)
                // Read here, so a new selection draws the content again with its url.
                (resolver.stateManager as StateManager).date.collectAsState().value
                ViewStateAction(resolver, store, 0, Modifier, nav.style == CalendarNavStyle.DailyExtended, 0).invoke(currentComposer, 0)
                resolver
            }
            else -> {
                val resolver = koinInject<MonthUrlResolver>()
                val store = rememberLazyListState(resolver.stateManager.selectedIndex)
                (resolver.stateManager as MonthStateManager).selected.collectAsState().value
                val carouselState = remember { CarouselState() }
                ToggleAction(resolver, store, 0, Modifier, nav.style == CalendarNavStyle.MonthlyExtended, carouselState, 0).invoke(currentComposer, 0)
                resolver
            }
        }
        content(
            when (val inner = nav.content) {
                is ScreenLink -> inner.copy(url = resolver.resolve(inner.url))
                is EventListScreen -> inner.copy(url = resolver.resolve(inner.url))
                else -> inner
            }
        )
    }
}
