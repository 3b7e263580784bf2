/*
 * Small lambda over one shared integer state: kinds 0 and 1 read it and return it boxed, kind 2
 * adds one to it, and any other kind resets it to 0.
 */
package app.compose.flow;

import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class CounterAction implements Function0 {
    public final int kind;
    public final MutableIntState $visibleItems$delegate;

    public CounterAction(MutableIntState intState, int i) {
        this.kind = i;
        this.$visibleItems$delegate = intState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.$visibleItems$delegate.getIntValue());
            case 1:
                return Integer.valueOf(this.$visibleItems$delegate.getIntValue());
            case 2:
                MutableIntState intState = this.$visibleItems$delegate;
                // For example 4 becomes 5; Unit is returned rather than the new value.
                intState.setIntValue(intState.getIntValue() + 1);
                return unit;
            // Any kind other than 0, 1 or 2 lands here.
            default:
                this.$visibleItems$delegate.setIntValue(0);
                return unit;
        }
    }
}
