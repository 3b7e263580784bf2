package app.state4;

import sports.SportsRepository;

import yn.t_2;

/**
 * Only store is set at construction. state and retryCount stay null until something assigns them.
 */
public final class StateHolder {
    public final SportsRepository store;
    public t_2 state;
    public Integer retryCount;

    public StateHolder(SportsRepository store) {
        this.store = store;
    }
}
