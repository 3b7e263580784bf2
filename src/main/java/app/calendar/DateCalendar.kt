package app.calendar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.flow.ReloadAction
import app.url.CarouselState
import app.options.OptionState
import app.url.DateUrlResolver
import java.time.format.TextStyle
import java.util.Locale

/** The day calendar of an event list (its restart lambda is app/compose/flow/ViewStateAction). */
object DateCalendar {
    /**
     * The days of [holder]'s StateManager in a row scrolled by [store], the selected one in bold.
     * Tapping a day selects it (ReloadAction), so the feed URLs the resolver fills take its
     * {date} and {dateOffset}, and scrolls it to the row's start, [scrollOffset] pixels in.
     * [isFullScreenOverlay] is passed on by the restart lambda; the row is drawn the same for it.
     */
    @JvmStatic
    @Composable
    fun dateSelector(
        holder: DateUrlResolver,
        store: LazyListState,
        scrollOffset: Int,
        modifier: Modifier,
        @Suppress("UNUSED_PARAMETER") isFullScreenOverlay: Boolean,
    ) {
        val stateManager = holder.stateManager as StateManager
        val selectedDate by stateManager.date.collectAsState()
        val carouselState = remember(holder) { CarouselState() }
        val visibleItems = remember { mutableIntStateOf(0) }
        val scope = rememberCoroutineScope()
        LazyRow(modifier = modifier, state = store) {
            itemsIndexed(stateManager.days) { index, day ->
                val selected = day.toString() == selectedDate
                val onTap = ReloadAction(carouselState, holder, index, scope, store, scrollOffset, visibleItems)
                val weight = if (selected) FontWeight.Bold else FontWeight.Normal
                Column(
                    modifier = Modifier.selectable(selected = selected, onClick = { onTap.invoke() }).padding(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(day.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH), fontWeight = weight)
                    Text(day.dayOfMonth.toString(), fontWeight = weight)
                }
            }
        }
    }

    /**
     * The option [label] at [index] of a list whose selection [state] holds; tapping the row
     * selects it and passes [index] to [onSelect].
     */
    @JvmStatic
    @Composable
    fun optionRow(label: String, state: OptionState, onSelect: (Int) -> Unit, index: Int) {
        val select = {
            state.selectedIndex = index
            onSelect(index)
        }
        Row(modifier = Modifier.clickable(onClick = select).padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            RadioButton(selected = state.selectedIndex == index, onClick = select)
            Text(label)
        }
    }
}
