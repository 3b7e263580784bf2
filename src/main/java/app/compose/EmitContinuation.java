/*
 * Continuation for FlowCollectorAdapter.emit: on resumption it saves the result, marks the label
 * and re-enters emit with this instance and a null value.
 */
package app.compose;

import app.player.flow.FlowCollectorAdapter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FlowCollectorAdapter collector;

    public EmitContinuation(FlowCollectorAdapter flowCollectorAdapter, Continuation continuation) {
        super(continuation);
        this.collector = flowCollectorAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit lets the emit state machine recognise this continuation and reuse
        // it rather than allocate a new one.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
