/*
 * Holds a TimeProvider fixed at construction, plus mutable state and retryCount fields that start
 * null.
 */
package app.state4;

import com.sky.sport.common.data.TimeProvider;

import yn.t_2;

public final class StateHolder {
    public final TimeProvider store;
    public t_2 state;
    public Integer retryCount;

    public StateHolder(TimeProvider store) {
        this.store = store;
    }
}
