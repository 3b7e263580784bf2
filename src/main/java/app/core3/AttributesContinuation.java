/*
 * Resumes WorkService.attributes: invokeSuspend stores the resumed value in result, sets label's
 * top bit and calls attributes again with null and this object, so only this object carries state
 * back in.
 */
package app.core3;

// Continuation state for WorkService.attributes.
public final class AttributesContinuation extends Nm.c_2 {
    public String key;
    public ThemeConfigHolder stage;
    public WorkService previous;
    public Object result;
    public int label;
    public final WorkService owner;

    public AttributesContinuation(WorkService owner, Nm.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.attributes(null, this);
    }
}
