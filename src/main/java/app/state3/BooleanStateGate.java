package app.state3;

import kotlinx.coroutines.flow.MutableStateFlow;
import pn.u_2;

/**
 * Holds a boolean flag in a state flow that can be reset to false.
 */
public final class BooleanStateGate {
    /**
     * Starts as false; the field is public, so code elsewhere may set it to true.
     */
    public final MutableStateFlow flag = u_2.c(Boolean.FALSE);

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
