package app.compose.flow;

import compose.IntState;

import app.range.DateRangeState;
import app.url.CarouselState;
import app.url.DateUrlResolver;

import coroutines.CoroutineLauncher;

import functions.Action;

import lazy.list.ListState;

import loader.ImageLoader;

import runtime.Unit;

public final class ReloadAction implements Action {
    public final CarouselState $carouselState;
    public final DateUrlResolver $resolver;
    public final int $index;
    public final ImageLoader $init_async;
    public final ListState $repository;
    public final int $totalDays;
    public final IntState $visibleItems$delegate;

    public ReloadAction(CarouselState carouselState, DateUrlResolver dateUrlResolver, int i, ImageLoader imageLoader, ListState listState, int i2, IntState intState) {
        this.$carouselState = carouselState;
        this.$resolver = dateUrlResolver;
        this.$index = i;
        this.$init_async = imageLoader;
        this.$repository = listState;
        this.$totalDays = i2;
        this.$visibleItems$delegate = intState;
    }

    @Override // functions.Action
    public final Object invoke() {
        // Resets the carousel to index 0 and offset 0 and clears the scrolling flag before the new
        // date is selected. It then launches ScrollOffsetContinuation on $init_async with the same
        // index, total days and visible-item state.
        CarouselState carouselState = this.$carouselState;
        carouselState.scrollIndex = 0;
        carouselState.scrollOffset = 0;
        carouselState.setScrolling(false);
        ((DateRangeState) this.$resolver.stateManager).select(this.$index);
        CoroutineLauncher.launch(this.$init_async, null, null, new ScrollOffsetContinuation(this.$repository, this.$index, this.$totalDays, this.$visibleItems$delegate, null), 3);
        return Unit.INSTANCE;
    }
}
