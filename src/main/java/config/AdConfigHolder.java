/*
 * Pairs the given Analytics, kept in stateFlow, with a coroutine scope made from the given
 * dispatcher, kept in adConfig.
 */
package config;

import analytics.Analytics;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class AdConfigHolder {
    public final CoroutineScope adConfig;
    public final Analytics stateFlow;

    public AdConfigHolder(Analytics analytics, CoroutineDispatcher coroutineDispatchers) {
        this.stateFlow = analytics;
        this.adConfig = CoroutineScopeKt.CoroutineScope(coroutineDispatchers);
    }
}
