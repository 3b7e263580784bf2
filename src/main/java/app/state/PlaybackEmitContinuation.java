/*
 * Holds where StateCollector.emit stopped while suspended. On resume it saves the result, sets the
 * top bit of label while keeping the lower bits, and calls emit again with itself as the
 * continuation.
 */
package app.state;

import app.player.flow.StateCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaybackEmitContinuation extends ContinuationImpl {
    public final StateCollector collector;
    public Object result;
    public int label;

    public PlaybackEmitContinuation(StateCollector collector, Continuation continuation) {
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
