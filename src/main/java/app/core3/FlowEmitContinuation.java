/*
 * Resumes FlowEmitter.emit through the emitter captured at construction, passing null as the
 * emitted value and this object, after saving the result and flagging label's sign bit.
 */
package app.core3;

import app.flow.FlowEmitter;

// Continuation state for FlowEmitter.emit.
public final class FlowEmitContinuation extends Nm.c_2 {
    public int label;
    public Object result;
    public final FlowEmitter emitter;

    public FlowEmitContinuation(FlowEmitter emitter, Lm.d_2 completion) {
        super(completion);
        this.emitter = emitter;
    }
    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        label |= Integer.MIN_VALUE;
        return emitter.emit(null, this);
    }
}
