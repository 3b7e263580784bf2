/*
 * Runs two no-argument actions one after the other and returns Unit, discarding both results.
 */
package app.login.compose;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class SequentialAction implements Function0<Object> {
    public final int kind;
    public final Function0<?> first;
    public final Function0<?> second;

    public SequentialAction(Function0<?> action, Function0<?> action2, int i) {
        this.kind = i;
        this.first = action;
        this.second = action2;
    }

    @Override // Function0
    public final Object invoke() {
        // Both branches are identical, so kind has no effect; if first throws, second does not
        // run.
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
