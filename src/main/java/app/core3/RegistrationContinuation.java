/*
 * On resume it saves the value, ORs Integer.MIN_VALUE into label and calls owner.register with two
 * nulls and this object; owner is fixed at construction while previous stays public and mutable.
 */
package app.core3;

import app.channel.CanvasState;
import app.request.Request;

// Continuation state for CanvasState.register.
public final class RegistrationContinuation extends Nm.c_2 {
    public Object result;
    public int label;
    public Request previous;

    public final CanvasState owner;

    public RegistrationContinuation(CanvasState _owner, Nm.c_2 completion) {
        super(completion);
        this.owner = _owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.register(null, null, this);
    }
}
