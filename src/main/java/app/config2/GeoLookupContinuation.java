/*
 * Continuation state for ConfigRepository.loadConfig: it stores the resumed result and resumes by
 * calling loadConfig again with itself, so the repository can read label and savedState to
 * continue.
 */
package app.config2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GeoLookupContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object savedState;
    public final ConfigRepository repository;

    public GeoLookupContinuation(ConfigRepository configRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = configRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadConfig(null, this);
    }
}
