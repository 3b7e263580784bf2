/*
 * Re-enters owner.channelId with four null arguments and this object after saving the resumed
 * value; label keeps its low 31 bits and becomes negative, e.g. 1 turns into Integer.MIN_VALUE +
 * 1.
 */
package app.core3;

import app.channel.CanvasState;

// Continuation state for CanvasState.channelId.
public final class ChannelIdContinuation extends Nm.c_2 {
    public String key;
    public Frame stage;
    public CanvasState previous;
    public Object result;
    public int label;
    public final CanvasState owner;

    public ChannelIdContinuation(CanvasState channelId, Nm.c_2 completion) {
        super(completion);
        this.owner = channelId;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.channelId(null, null, null, null, this);
    }
}
