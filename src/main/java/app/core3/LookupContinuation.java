/*
 * Resumes CanvasState.lookup with two null arguments and this object; before that it saves the
 * incoming value and sets label's top bit, so label 3 becomes Integer.MIN_VALUE + 3.
 */
package app.core3;

import app.channel.CanvasState;

// Continuation state for CanvasState.lookup.
public final class LookupContinuation extends Nm.c_2 {
    public int label;
    public Object result;
    public String key;
    public final CanvasState owner;

    public LookupContinuation(CanvasState owner, Lm.d_2 completion) {
        super(completion);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        label |= Integer.MIN_VALUE;
        return owner.lookup(null, null, this);
    }
}
