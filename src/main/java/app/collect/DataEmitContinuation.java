/*
 * Continuation for a suspended TokenRefreshCollector emit. On resume it records the result and
 * sets the sign bit of state, then calls emit again with a null value.
 */
package app.collect;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DataEmitContinuation extends ContinuationImpl {

    public int state;
    public Object result;
    public final TokenRefreshCollector owner;

    public DataEmitContinuation(TokenRefreshCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
