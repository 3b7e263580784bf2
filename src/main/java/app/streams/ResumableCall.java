/*
 * Holds the state of a suspended AsyncLoader.load call; on resumption, invokeSuspend saves the
 * outcome in result, sets the sign bit of resumeFlags and calls load again with a null argument
 * and itself as the continuation.
 */
package app.streams;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for a suspended call to AsyncLoader.load.
 */
public final class ResumableCall extends ContinuationImpl {
    public int resumeFlags;
    public Object argument;
    public Object result;
    public final AsyncLoader selector;

    public ResumableCall(AsyncLoader authSession, ContinuationImpl continuation) {
        super(continuation);
        this.selector = authSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.selector.load(null, this);
    }
}
