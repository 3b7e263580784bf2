/*
 * Provides two Function0 actions over a StateHolder's state. Kind 0 resets it to NavigationIdle
 * and returns Unit; any other kind returns the current NavigationState.
 */
package app.home;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import navigation2.NavigationIdle;
import navigation2.NavigationState;
import navigation2.StateHolder;

public final class StateAccessor implements Function0 {
    public final int kind;
    public final StateHolder state;

    public StateAccessor(StateHolder stateHolder, int i) {
        this.kind = i;
        this.state = stateHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                StateHolder stateHolder = this.state;
                NavigationIdle navigationIdle = NavigationIdle.INSTANCE;
                stateHolder.state.setValue(navigationIdle);
                return Unit.INSTANCE;
            default:
                // The value is read at call time, so each invoke sees the latest state rather than
                // a snapshot taken at construction.
                return (NavigationState) this.state.state.getValue();
        }
    }
}
