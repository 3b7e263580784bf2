/*
 * Continuation for a suspended emit on a FlowCollectorAdapter that keeps the resume result and a
 * state word.
 */
package app.banner;

import app.player.flow.FlowCollectorAdapter;

import coroutines.Continuation;

import suspending.ContinuationBase;

public final class BannerFlowContinuation extends ContinuationBase {

    public int state;
    public Object result;
    public final FlowCollectorAdapter owner;

    public BannerFlowContinuation(FlowCollectorAdapter owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit leaves the lower bits of state intact, and re-entry passes null as
        // the emitted value.
        this.state |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
