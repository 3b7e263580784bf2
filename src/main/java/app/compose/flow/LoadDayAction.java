/*
 * Click handler that selects a month index in the resolver's range state and then launches a
 * coroutine in the captured scope to scroll the lazy list. The coroutine gets the index, the total
 * day count and the visible-items state. Unlike the other calendar click handlers it leaves the
 * carousel scroll state untouched.
 */
package app.compose.flow;

import app.calendar.MonthRangeState;
import app.url.MonthUrlResolver;

import androidx.compose.runtime.MutableIntState;

import coroutines.CoroutineLauncher;

import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.lazy.LazyListState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class LoadDayAction implements Function0 {
    public final MonthUrlResolver $holder;
    public final int $index;
    public final CoroutineScope $init_async;
    public final LazyListState $repository;
    public final int $totalDays;
    public final MutableIntState $visibleItems$delegate;

    public LoadDayAction(MonthUrlResolver monthUrlResolver, int i, CoroutineScope imageLoader, LazyListState listState, int i2, MutableIntState intState) {
        this.$holder = monthUrlResolver;
        this.$index = i;
        this.$init_async = imageLoader;
        this.$repository = listState;
        this.$totalDays = i2;
        this.$visibleItems$delegate = intState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ((MonthRangeState) this.$holder.stateManager).select(this.$index);
        // Launch returns at once, so invoke returns Unit before the scroll has happened.
        CoroutineLauncher.launch(this.$init_async, null, null, (scope, completion) -> OffsetScrollCoroutineKt.offsetScrollCoroutine(this.$repository, this.$index, this.$totalDays, this.$visibleItems$delegate, completion), 3);
        return Unit.INSTANCE;
    }
}
