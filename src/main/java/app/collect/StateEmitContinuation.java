/*
 * Continuation for a suspended StateCollector emit. On resume it keeps the result, sets the sign
 * bit of state and calls emit again with a null value.
 */
package app.collect;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.player.flow.StateCollector;

public final class StateEmitContinuation extends ContinuationImpl {

    public int state;
    public Object result;
    public final StateCollector owner;

    public StateEmitContinuation(StateCollector owner, Continuation continuation) {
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
