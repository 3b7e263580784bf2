/*
 * Re-enters owner.query with null and this object once the resumed value is stored and label is
 * made negative; key, stage and previous are only set and read outside this class.
 */
package app.core3;

// Continuation state for WorkService.query.
public final class QueryContinuation extends Nm.c_2 {
    public String key;
    public QueryStage stage;
    public WorkService previous;
    public Object result;
    public int label;
    public final WorkService owner;

    public QueryContinuation(WorkService owner, Nm.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.query(null, this);
    }
}
