/*
 * Recomposition lambda that calls MonthCalendar.monthSelector again with the captured resolver,
 * list state, int, modifier, overlay flag and carousel state. The Integer argument from Compose is
 * only null-checked through getClass. The captured $$changed gets its lowest bit set and goes
 * through updateChangedFlags, so a captured mask of 0 becomes 1 before adjustment.
 */
package app.compose.flow;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.calendar.MonthCalendar;
import app.url.MonthUrlResolver;
import app.url.CarouselState;

import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

public final class ToggleAction implements Function2 {
    public final MonthUrlResolver $state;
    public final LazyListState $store;
    public final int $theme;
    public final Modifier $uiModel;
    public final boolean $isFullScreenOverlay;
    public final CarouselState $carouselState;
    public final int $$changed;

    public ToggleAction(MonthUrlResolver monthUrlResolver, LazyListState listState, int i, Modifier modifier, boolean z, CarouselState carouselState, int i2) {
        this.$state = monthUrlResolver;
        this.$store = listState;
        this.$theme = i;
        this.$uiModel = modifier;
        this.$isFullScreenOverlay = z;
        this.$carouselState = carouselState;
        this.$$changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        MonthCalendar.monthSelector(this.$state, this.$store, this.$theme, this.$uiModel, this.$isFullScreenOverlay, this.$carouselState, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
