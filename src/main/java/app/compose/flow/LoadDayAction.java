package app.compose.flow;

import app.range.MonthRangeState;
import app.url.MonthUrlResolver;

import compose.IntState;

import coroutines.CoroutineLauncher;

import functions.Action;

import lazy.list.ListState;

import loader.ImageLoader;

import runtime.Unit;

public final class LoadDayAction implements Action {
    public final MonthUrlResolver $holder;
    public final int $index;
    public final ImageLoader $init_async;
    public final ListState $repository;
    public final int $totalDays;
    public final IntState $visibleItems$delegate;

    public LoadDayAction(MonthUrlResolver monthUrlResolver, int i, ImageLoader imageLoader, ListState listState, int i2, IntState intState) {
        this.$holder = monthUrlResolver;
        this.$index = i;
        this.$init_async = imageLoader;
        this.$repository = listState;
        this.$totalDays = i2;
        this.$visibleItems$delegate = intState;
    }

    /**
     * Updates the month selection first, then launches OffsetScrollCoroutine on $init_async with
     * the same index, total day count and visible-item state. The selection is already set when
     * the launch call is made.
     */
    @Override // functions.Action
    public final Object invoke() {
        ((MonthRangeState) this.$holder.stateManager).select(this.$index);
        CoroutineLauncher.launch(this.$init_async, null, null, new OffsetScrollCoroutine(this.$repository, this.$index, this.$totalDays, this.$visibleItems$delegate, null), 3);
        return Unit.INSTANCE;
    }
}
