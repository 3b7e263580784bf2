package app.login.compose;

import core.Unit;

import functions.Action;

/**
 * Runs first to completion, then second; if first throws, second never runs. Both kinds behave
 * alike and return Unit.
 */
public final class SequentialAction implements Action {
    public final int kind;
    public final Action first;
    public final Action second;

    public SequentialAction(Action action, Action action2, int i) {
        this.kind = i;
        this.first = action;
        this.second = action2;
    }

    @Override // functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            default:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
        }
    }
}
