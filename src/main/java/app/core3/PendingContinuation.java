/*
 * invokeSuspend saves the value it was resumed with, sets the sign bit of label without touching
 * the other bits and calls owner.pending with null and this object, returning that call's result.
 */
package app.core3;

// Continuation state for WorkService.pending.
public final class PendingContinuation extends Nm.c_2 {
    public String key;
    public SubscriptionRequest request;
    public WorkService previous;
    public Object result;
    public int label;
    public final WorkService owner;

    public PendingContinuation(WorkService owner, Nm.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.pending(null, this);
    }
}
