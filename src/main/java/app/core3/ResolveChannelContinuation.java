/*
 * invokeSuspend records the resumed value, turns label negative with its low bits kept and hands
 * control back to owner.resolveChannel with null and this object.
 */
package app.core3;

import app.channel.CanvasState;
import app.request.Request;

// Continuation state for CanvasState.resolveChannel.
public final class ResolveChannelContinuation extends Nm.c_2 {
    public int label;
    public Object result;
    public Request previous;
    public final CanvasState owner;

    public ResolveChannelContinuation(CanvasState owner, Nm.c_2 completion) {
        super(completion);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        label |= Integer.MIN_VALUE;
        return owner.resolveChannel(null, this);
    }
}
