/*
 * Resumes the static CanvasState.channel, passing the saved owner first, nulls for the next three
 * arguments and this object last, after storing the resumed value and setting label's top bit.
 */
package app.core3;

import app.channel.CanvasState;

// Continuation state for the static CanvasState.channel.
public final class ChannelContinuation extends Nm.c_2 {
    public String key;
    public Frame stage;
    public Object result;
    public int label;
    public final CanvasState owner;

    public ChannelContinuation(CanvasState channel, Nm.c_2 completion) {
        super(completion);
        this.owner = channel;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CanvasState.channel(this.owner, null, null, null, this);
    }
}
