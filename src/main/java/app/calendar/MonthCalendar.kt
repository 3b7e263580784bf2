package app.calendar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.flow.CalendarDayAction
import app.compose.flow.MonthScrollController
import app.url.CarouselState
import app.url.MonthUrlResolver
import kotlinx.coroutines.launch

/** The month calendar of an event list (its restart lambda is app/compose/flow/ToggleAction). */
object MonthCalendar {
    /**
     * The selected month's header over the months of [state]'s MonthStateManager in a row scrolled
     * by [store]. Tapping a month selects it (CalendarDayAction), so the feed URLs the resolver
     * fills take its {startDate}, {monthOffset} and {monthSelected}, and scrolls it to the row's
     * start, [scrollOffset] pixels in. In the full-screen calendar ([isFullScreenOverlay]) the months
     * are expanded items, whose tap keeps [carouselState]'s scroll position; otherwise a tap resets
     * it.
     */
    @JvmStatic
    @Composable
    fun monthSelector(
        state: MonthUrlResolver,
        store: LazyListState,
        scrollOffset: Int,
        modifier: Modifier,
        isFullScreenOverlay: Boolean,
        carouselState: CarouselState,
    ) {
        val stateManager = state.stateManager as MonthStateManager
        val selected by stateManager.selected.collectAsState()
        // Until a month is picked, the month under selectedKey (the current one) stands for it.
        val selectedKey = selected?.key ?: stateManager.selectedKey
        val visibleItems = remember { mutableIntStateOf(0) }
        val tappedItem = remember { mutableStateOf<CalendarItem?>(null) }
        val scope = rememberCoroutineScope()
        Column(modifier = modifier) {
            monthHeader(state, store, scrollOffset, selectedKey)
            LazyRow(state = store) {
                itemsIndexed(stateManager.months.values.toList()) { index, month ->
                    val item = CalendarItem(expanded = isFullScreenOverlay)
                    val onTap = CalendarDayAction(carouselState, item, state, index, scope, store, scrollOffset, visibleItems, tappedItem)
                    Column(
                        modifier = Modifier.selectable(selected = month.key == selectedKey, onClick = { onTap.invoke() }).padding(8.dp),
                    ) {
                        monthLabel(month.key, month.key == selectedKey)
                    }
                }
            }
        }
    }

    /**
     * The header [label] (the selected month); tapping it scrolls the month row back to the
     * selected month, [index] pixels in (MonthScrollController).
     */
    @JvmStatic
    @Composable
    fun monthHeader(resolver: MonthUrlResolver, listState: LazyListState, index: Int, label: String) {
        val scope = rememberCoroutineScope()
        Text(
            text = label,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.clickable {
                val scrollBack = MonthScrollController(listState, resolver, index, null)
                scope.launch { scrollBack(this) }
            }.padding(8.dp),
        )
    }

    /** One month's [label], in bold when it is the [selected] one. */
    @JvmStatic
    @Composable
    fun monthLabel(label: String, selected: Boolean) {
        Text(label, fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
    }
}
