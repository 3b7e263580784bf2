/*
 * Re-enters owner.process with null and this object after saving the value and flagging label.
 */
package app.core3;

// Continuation state for WorkService.process; wraps a finished value in a result.
public final class ProcessContinuation extends Nm.c_2 {
    public int label;
    public Object result;
    public final WorkService owner;

    public ProcessContinuation(WorkService owner, Nm.c_2 completion) {
        super(completion);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        label |= Integer.MIN_VALUE;
        Object r = owner.process(null, this);
        // The suspension marker is compared by identity and handed back unwrapped; any other value
        // is boxed in Gm.p_2 before returning.
        if (r == Mm.a_2.COROUTINE_SUSPENDED) return r;
        return new Gm.p_2(r);
    }
}
