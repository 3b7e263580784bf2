/*
 * Click handler that selects a calendar day or month, updates the shared carousel scroll state and
 * launches a coroutine in the captured scope to scroll the lazy list. The constructor used sets
 * kind, and kind picks the branch in invoke. Several fields hold different types per branch, so
 * invoke casts them according to kind. In the day branch the selected-day state is set directly
 * after launching. In the month branch that state and the calendar item are handed to the
 * coroutine instead.
 */
package app.compose.flow;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import app.calendar.CalendarItem;
import app.calendar.DateRangeState;
import app.calendar.MonthRangeState;
import app.url.CarouselState;
import app.url.DateUrlResolver;
import app.url.MonthUrlResolver;

import com.sky.sports.events.domain.CalendarDayItemModel;

import coroutines.CoroutineLauncher;

import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.lazy.LazyListState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class CalendarDayAction implements Function0 {
    public final int kind;
    public final CarouselState $carouselState;
    /**
     * Holds a DateUrlResolver when kind is 0 and a CalendarItem when kind is 1; invoke casts by
     * kind, so a value of the other type throws ClassCastException.
     */
    public final Object $selector;
    public final int $index;
    public final CoroutineScope $init_async;
    public final MutableState $selectedDay$delegate;
    /**
     * Holds the CalendarDayItemModel for kind 0 and the MonthUrlResolver for kind 1.
     */
    public final Object $payload;
    public final LazyListState $repository;
    public final int $totalDays;
    public final MutableIntState $visibleItems$delegate;

    /**
     * Builds the day variant (kind 0); its argument order differs from the month constructor
     * below.
     */
    public CalendarDayAction(CarouselState carouselState, DateUrlResolver dateUrlResolver, int i, CoroutineScope imageLoader, MutableState mutableState, CalendarDayItemModel calendarDayItemModel, LazyListState listState, int i2, MutableIntState intState) {
        this.kind = 0;
        this.$carouselState = carouselState;
        this.$selector = dateUrlResolver;
        this.$index = i;
        this.$init_async = imageLoader;
        this.$selectedDay$delegate = mutableState;
        this.$payload = calendarDayItemModel;
        this.$repository = listState;
        this.$totalDays = i2;
        this.$visibleItems$delegate = intState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CarouselState carouselState = this.$carouselState;
                // Zeroing index and offset before turning scrolling off puts the carousel back at
                // its first position for the newly chosen day.
                carouselState.scrollIndex = 0;
                carouselState.scrollOffset = 0;
                carouselState.setScrolling(false);
                ((DateRangeState) ((DateUrlResolver) this.$selector).stateManager).select(this.$index);
                // The date range state is updated synchronously first; the scroll runs later in
                // the coroutine, which gets the index, the total day count and the visible-items
                // state.
                CoroutineLauncher.launch(this.$init_async, null, null, (scope, completion) -> ScrollOffsetRetryContinuationKt.scrollOffsetRetryContinuation(this.$repository, this.$index, this.$totalDays, this.$visibleItems$delegate, completion), 3);
                // Set as soon as launch returns, without waiting for the scroll to finish.
                this.$selectedDay$delegate.setValue((CalendarDayItemModel) this.$payload);
                return Unit.INSTANCE;
            default:
                CalendarItem calendarItem = (CalendarItem) this.$selector;
                boolean expanded = calendarItem.expanded;
                CarouselState carouselState2 = this.$carouselState;
                // An expanded item keeps the carousel scrolling; a collapsed one is reset to index
                // 0, offset 0 with scrolling off, as in the day branch.
                if (expanded) {
                    carouselState2.setScrolling(true);
                } else {
                    carouselState2.scrollIndex = 0;
                    carouselState2.scrollOffset = 0;
                    carouselState2.setScrolling(false);
                }
                ((MonthRangeState) ((MonthUrlResolver) this.$payload).stateManager).select(this.$index);
                // Unlike kind 0, the selected-day state and the calendar item are passed into the
                // coroutine rather than being set here.
                CoroutineLauncher.launch(this.$init_async, null, null, (scope, completion) -> StateUpdateCoroutineKt.stateUpdateCoroutine(this.$repository, this.$index, this.$totalDays, this.$visibleItems$delegate, this.$selectedDay$delegate, calendarItem, completion), 3);
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds the month variant (kind 1).
     */
    public CalendarDayAction(CarouselState carouselState, CalendarItem calendarItem, MonthUrlResolver monthUrlResolver, int i, CoroutineScope imageLoader, LazyListState listState, int i2, MutableIntState intState, MutableState mutableState) {
        this.kind = 1;
        this.$carouselState = carouselState;
        this.$selector = calendarItem;
        this.$payload = monthUrlResolver;
        this.$index = i;
        this.$init_async = imageLoader;
        this.$repository = listState;
        this.$totalDays = i2;
        this.$visibleItems$delegate = intState;
        this.$selectedDay$delegate = mutableState;
    }
}
