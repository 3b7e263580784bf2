/*
 * Recomposition lambda that repeats one of three composable calls with the arguments captured by
 * its constructor. Each constructor fixes kind and puts different types into the shared Object
 * fields, so invoke casts them per kind. Kinds 0 and 1 set the lowest bit of $$changed and pass it
 * through updateChangedFlags. Kind 2 instead derives the flags from index and forwards $$changed
 * unchanged as an extra argument.
 */
package app.compose.flow;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.url.MonthUrlResolver;

import app.calendar.DateCalendar;
import app.calendar.MonthCalendar;

import app.carousel.CarouselItem;
import app.carousel.item.CarouselItemView;

import app.options.OptionState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

public final class SelectionAction implements Function2 {
    public final int kind;
    /**
     * MonthUrlResolver for kind 0, OptionState for kind 1, CarouselItem for kind 2.
     */
    public final Object scope;
    /**
     * LazyListState for kind 0, a Function1 for kind 1, the first Modifier for kind 2.
     */
    public final Object $holder;
    public final int index;
    /**
     * String label for kinds 0 and 1, the second Modifier for kind 2.
     */
    public final Object $label;
    public final int $$changed;

    public SelectionAction(MonthUrlResolver monthUrlResolver, LazyListState listState, int i, String str, int i2) {
        this.kind = 0;
        this.scope = monthUrlResolver;
        this.$holder = listState;
        this.index = i;
        this.$label = str;
        this.$$changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer changed = (Integer) obj2;
        switch (i) {
            case 0:
                changed.intValue();
                MonthCalendar.monthHeader((MonthUrlResolver) this.scope, (LazyListState) this.$holder, this.index, (String) this.$label, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 1:
                changed.intValue();
                // optionRow takes the label first, so the field order here differs from kind 0.
                DateCalendar.optionRow((String) this.$label, (OptionState) this.scope, (Function1) this.$holder, this.index, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                changed.getClass();
                // For kind 2, index carries the change mask and $$changed goes in as the last
                // argument.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.index | 1);
                Modifier modifier = (Modifier) this.$label;
                CarouselItemView.carouselItem((CarouselItem) this.scope, (Modifier) this.$holder, modifier, composer, changedFlags, this.$$changed);
                return Unit.INSTANCE;
        }
    }

    public SelectionAction(String str, OptionState optionState, Function1 function1, int i, int i2) {
        this.kind = 1;
        this.$label = str;
        this.scope = optionState;
        this.$holder = function1;
        this.index = i;
        this.$$changed = i2;
    }

    public SelectionAction(CarouselItem carouselItem, Modifier modifier, Modifier modifier2, int i, int i2) {
        this.kind = 2;
        this.scope = carouselItem;
        this.$holder = modifier;
        this.$label = modifier2;
        this.index = i;
        this.$$changed = i2;
    }
}
