/*
 * Recomposition lambda that calls DateCalendar.dateSelector again with the captured resolver, list
 * state, int, modifier and overlay flag. It follows the same pattern as ToggleAction, but for
 * dates and without a carousel state. The Composer is forwarded, the Integer is only null-checked,
 * and the stored mask gets its lowest bit set before updateChangedFlags.
 */
package app.compose.flow;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.calendar.DateCalendar;
import app.url.DateUrlResolver;

import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

public final class ViewStateAction implements Function2 {
    public final DateUrlResolver $holder;
    public final LazyListState $store;
    public final int $theme;
    public final Modifier $uiModel;
    public final boolean $isFullScreenOverlay;
    public final int $$changed;

    public ViewStateAction(DateUrlResolver holder, LazyListState store, int theme, Modifier uiModel, boolean isFullScreenOverlay, int changed) {
        this.$holder = holder;
        this.$store = store;
        this.$theme = theme;
        this.$uiModel = uiModel;
        this.$isFullScreenOverlay = isFullScreenOverlay;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        DateCalendar.dateSelector(this.$holder, this.$store, this.$theme, this.$uiModel, this.$isFullScreenOverlay, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
