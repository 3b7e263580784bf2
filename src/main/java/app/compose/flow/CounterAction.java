package app.compose.flow;

import compose.IntState;

import functions.Action;

import runtime.Unit;

public final class CounterAction implements Action {
    public final int kind;
    public final IntState $visibleItems$delegate;

    public CounterAction(IntState intState, int i) {
        this.kind = i;
        this.$visibleItems$delegate = intState;
    }

    /**
     * Kinds 0 and 1 return the current count boxed. Kind 2 adds one, and any other kind resets it
     * to zero, both returning Unit.
     */
    @Override // functions.Action
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.$visibleItems$delegate.getIntValue());
            case 1:
                return Integer.valueOf(this.$visibleItems$delegate.getIntValue());
            case 2:
                IntState intState = this.$visibleItems$delegate;
                intState.setIntValue(intState.getIntValue() + 1);
                return unit;
            default:
                this.$visibleItems$delegate.setIntValue(0);
                return unit;
        }
    }
}
