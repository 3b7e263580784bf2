/*
 * Click handler that resets the carousel to index 0, offset 0 with scrolling off and selects the
 * captured index in the date range state. It then launches a coroutine that scrolls the lazy list
 * using the index, total day count and visible-items state. It matches the day branch of
 * CalendarDayAction, except that no selected-day state is set and a different scroll helper runs.
 */
package app.compose.flow;

import androidx.compose.runtime.MutableIntState;

import app.calendar.DateRangeState;
import app.url.CarouselState;
import app.url.DateUrlResolver;

import coroutines.CoroutineLauncher;

import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.lazy.LazyListState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class ReloadAction implements Function0 {
    public final CarouselState $carouselState;
    public final DateUrlResolver $resolver;
    public final int $index;
    public final CoroutineScope $init_async;
    public final LazyListState $repository;
    public final int $totalDays;
    public final MutableIntState $visibleItems$delegate;

    public ReloadAction(CarouselState carouselState, DateUrlResolver dateUrlResolver, int i, CoroutineScope imageLoader, LazyListState listState, int i2, MutableIntState intState) {
        this.$carouselState = carouselState;
        this.$resolver = dateUrlResolver;
        this.$index = i;
        this.$init_async = imageLoader;
        this.$repository = listState;
        this.$totalDays = i2;
        this.$visibleItems$delegate = intState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        CarouselState carouselState = this.$carouselState;
        carouselState.scrollIndex = 0;
        carouselState.scrollOffset = 0;
        carouselState.setScrolling(false);
        ((DateRangeState) this.$resolver.stateManager).select(this.$index);
        // invoke returns Unit as soon as the coroutine is launched, so callers cannot rely on the
        // list having scrolled yet.
        CoroutineLauncher.launch(this.$init_async, null, null, (scope, completion) -> ScrollOffsetContinuationKt.scrollOffsetContinuation(this.$repository, this.$index, this.$totalDays, this.$visibleItems$delegate, completion), 3);
        return Unit.INSTANCE;
    }
}
