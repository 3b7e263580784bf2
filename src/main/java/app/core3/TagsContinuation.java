/*
 * Records the value it resumes with, flags label's sign bit while keeping its low bits and calls
 * owner.tags with null and this object, returning whatever tags returns.
 */
package app.core3;

// Continuation state for WorkService.tags.
public final class TagsContinuation extends Nm.c_2 {
    public String key;
    public WorkService previous;
    public Object result;
    public int label;
    public final WorkService owner;

    public TagsContinuation(WorkService owner, Nm.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.tags(null, this);
    }
}
