/*
 * Resumes ChannelResolver.resolve: the incoming value goes to result, label gets its sign bit, and
 * resolve is called with null and this object; first and second are left for outside code.
 */
package app.core3;

import app.resolution.Resolution;

// Continuation state for ChannelResolver.resolve.
public final class ResolveContinuation extends Nm.c_2 {
    public Resolution first;
    public Resolution second;
    public Object result;
    public int label;
    public final ChannelResolver owner;

    public ResolveContinuation(ChannelResolver _owner, Nm.c_2 completion) {
        super(completion);
        this.owner = _owner;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolve(null, this);
    }
}
