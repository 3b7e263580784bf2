/*
 * Continuation used when FlowCollectorAdapter.emit suspends. On resume it stores the result, sets
 * the top bit of label, and calls emit again, passing itself as the continuation.
 */
package app.viewmodel;

import app.player.flow.FlowCollectorAdapter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FlowCollectorAdapter flow;

    public FlowCollectContinuation(FlowCollectorAdapter flowCollectorAdapter, Continuation continuation) {
        super(continuation);
        this.flow = flowCollectorAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
