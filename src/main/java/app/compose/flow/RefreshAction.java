package app.compose.flow;

import app.range.MonthRangeState;
import app.url.CarouselState;
import app.url.MonthUrlResolver;

import coroutines.CoroutineLauncher;

import functions.Action;

import lazy.list.ListState;

import loader.ImageLoader;

import runtime.Unit;

public final class RefreshAction implements Action {
    public final boolean $arsVisible;
    public final CarouselState $carouselState;
    public final MonthUrlResolver $holder;
    public final ImageLoader $init_async;
    public final ListState $repository;
    public final int $index;

    public RefreshAction(boolean z, CarouselState carouselState, MonthUrlResolver monthUrlResolver, ImageLoader imageLoader, ListState listState, int i) {
        this.$arsVisible = z;
        this.$carouselState = carouselState;
        this.$holder = monthUrlResolver;
        this.$init_async = imageLoader;
        this.$repository = listState;
        this.$index = i;
    }

    @Override // functions.Action
    public final Object invoke() {
        // Does nothing while $arsVisible is true.
        if (!this.$arsVisible) {
            // Marks the carousel as scrolling before the selection and the scroll coroutine run.
            this.$carouselState.setScrolling(true);
            MonthUrlResolver monthUrlResolver = this.$holder;
            // Selects the currently selected index again, so the index itself does not change.
            int i = ((MonthRangeState) monthUrlResolver.stateManager).selectedIndex;
            ((MonthRangeState) monthUrlResolver.stateManager).select(i);
            MonthScrollController monthScrollController = new MonthScrollController(this.$repository, this.$holder, this.$index, null);
            CoroutineLauncher.launch(this.$init_async, null, null, monthScrollController, 3);
        }
        return Unit.INSTANCE;
    }
}
