/*
 * Carries what AuthSession.fetchStep keeps while suspended, including a ConfigRepository. On
 * resume it stores the result, sets the top bit of label, and calls fetchStep on the owner with
 * itself, returning whatever that returns.
 */
package fetch;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for AuthSession.fetchStep. */
public final class FetchStepContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public ConfigRepository configRepository;
    public final AuthSession owner;
    public AuthSession session;

    public FetchStepContinuation(AuthSession owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = label | Integer.MIN_VALUE;
        return this.owner.fetchStep(null, this);
    }
}
