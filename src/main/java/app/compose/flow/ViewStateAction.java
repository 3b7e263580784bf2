package app.compose.flow;

import compose.Composer;
import compose.Effects;

import app.calendar.DateCalendar;
import app.url.DateUrlResolver;

import functions.Function2;

import lazy.list.ListState;

import runtime.Unit;

import ui.Modifier;

public final class ViewStateAction implements Function2 {
    public final DateUrlResolver $holder;
    public final ListState $store;
    public final int $theme;
    public final Modifier $uiModel;
    public final boolean $isFullScreenOverlay;
    public final int $$changed;

    public ViewStateAction(DateUrlResolver holder, ListState store, int theme, Modifier uiModel, boolean isFullScreenOverlay, int changed) {
        this.$holder = holder;
        this.$store = store;
        this.$theme = theme;
        this.$uiModel = uiModel;
        this.$isFullScreenOverlay = isFullScreenOverlay;
        this.$$changed = changed;
    }

    /**
     * Recomposition entry for dateSelector. The incoming int is only null-checked, and the stored
     * $$changed goes on with its lowest bit always set, alongside the captured holder, list state,
     * theme, modifier and overlay flag.
     */
    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        DateCalendar.dateSelector(this.$holder, this.$store, this.$theme, this.$uiModel, this.$isFullScreenOverlay, composer, Effects.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
