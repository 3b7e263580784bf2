package app.state3;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds a boolean flag in a state flow that can be reset to false.
 */
public final class BooleanStateGate {
    /**
     * Starts as false; the field is public, so code elsewhere may set it to true.
     */
    public final MutableStateFlow flag = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public final void reset() {
        MutableStateFlow state;
        Object current;
        // Retry until the flag is atomically replaced with false
        do {
            state = this.flag;
            current = state.getValue();
        } while (!state.compareAndSet(current, Boolean.FALSE));
    }
}
