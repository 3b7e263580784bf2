/*
 * Click handler that does nothing when the captured flag is true. Otherwise it turns carousel
 * scrolling on, calls select on the month range state, and launches a MonthScrollController
 * coroutine in the captured scope with the list state, resolver and index.
 */
package app.compose.flow;

import app.calendar.MonthRangeState;
import app.url.CarouselState;
import app.url.MonthUrlResolver;

import coroutines.CoroutineLauncher;

import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.lazy.LazyListState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class RefreshAction implements Function0 {
    public final boolean $arsVisible;
    public final CarouselState $carouselState;
    public final MonthUrlResolver $holder;
    public final CoroutineScope $init_async;
    public final LazyListState $repository;
    public final int $index;

    public RefreshAction(boolean z, CarouselState carouselState, MonthUrlResolver monthUrlResolver, CoroutineScope imageLoader, LazyListState listState, int i) {
        this.$arsVisible = z;
        this.$carouselState = carouselState;
        this.$holder = monthUrlResolver;
        this.$init_async = imageLoader;
        this.$repository = listState;
        this.$index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (!this.$arsVisible) {
            this.$carouselState.setScrolling(true);
            MonthUrlResolver monthUrlResolver = this.$holder;
            // The index given to select is the one already stored in selectedIndex, not the
            // captured $index.
            int i = ((MonthRangeState) monthUrlResolver.stateManager).selectedIndex;
            ((MonthRangeState) monthUrlResolver.stateManager).select(i);
            // Unlike the select call above, the controller receives the captured $index; the
            // controller is the coroutine body handed to launch.
            MonthScrollController monthScrollController = new MonthScrollController(this.$repository, this.$holder, this.$index, null);
            CoroutineLauncher.launch(this.$init_async, null, null, monthScrollController, 3);
        }
        return Unit.INSTANCE;
    }
}
