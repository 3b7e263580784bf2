/*
 * Holds only the resumed value and label; invokeSuspend records the value, ORs Integer.MIN_VALUE
 * into label and re-enters owner.flush with null and itself.
 */
package app.core3;

// Continuation state for WorkService.flush.
public final class FlushContinuation extends Nm.c_2 {
    public Object result;
    public int label;

    public final WorkService owner;

    public FlushContinuation(WorkService owner, Nm.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.flush(null, this);
    }
}
