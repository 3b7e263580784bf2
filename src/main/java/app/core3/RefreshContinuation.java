/*
 * Stores the resumed value, sets label's top bit, turning e.g. 2 into Integer.MIN_VALUE + 2, then
 * calls owner.refresh with null and itself, returning its result unchanged.
 */
package app.core3;

// Continuation state for WorkService.refresh.
public final class RefreshContinuation extends Nm.c_2 {
    public String key;
    public RefreshStage stage;
    public WorkService previous;
    public Object result;
    public int label;
    public final WorkService owner;

    public RefreshContinuation(WorkService owner, Nm.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.refresh(null, this);
    }
}
