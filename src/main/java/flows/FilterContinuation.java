/*
 * Remembers where a FlowCollectorAdapter's emit stopped while suspended. Resuming stores the
 * result, marks label with its top bit and calls emit again with a null value and itself as the
 * continuation.
 */
package flows;

import app.player.flow.FlowCollectorAdapter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FilterContinuation extends ContinuationImpl {
    public final FlowCollectorAdapter collector;
    public Object result;
    public int label;

    public FilterContinuation(FlowCollectorAdapter collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = this.label | Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
