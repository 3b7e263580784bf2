/*
 * Saves the resumed value, sets the top bit of label so 1 becomes Integer.MIN_VALUE + 1, then
 * re-enters owner.setup with null and this object and returns its result.
 */
package app.core3;

// Continuation state for WorkService.setup.
public final class SetupContinuation extends Nm.c_2 {
    public String key;
    public ThemeSerializer stage;
    public WorkService previous;
    public Object result;
    public int label;
    public final WorkService owner;

    public SetupContinuation(WorkService owner, Nm.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.setup(null, this);
    }
}
