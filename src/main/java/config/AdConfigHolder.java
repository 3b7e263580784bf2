package config;

import analytics.Analytics;

import mn.E_2;
import mn.y_2;

import rn.c_2;

/**
 * adConfig is built once from the dispatchers; stateFlow holds the analytics instance.
 */
public final class AdConfigHolder {
    public final c_2 adConfig;
    public final Analytics stateFlow;

    public AdConfigHolder(Analytics analytics, y_2 coroutineDispatchers) {
        this.stateFlow = analytics;
        this.adConfig = E_2.c(coroutineDispatchers);
    }
}
