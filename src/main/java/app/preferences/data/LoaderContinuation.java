/*
 * Keeps the resume state for LineupsResponseParser.load: the value it was resumed with and a
 * label, then re-enters load with itself as the continuation.
 */
package app.preferences.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoaderContinuation extends ContinuationImpl {
    public final LineupsResponseParser outer;

    public Object data;
    public Object result;
    public int label;

    public LoaderContinuation(LineupsResponseParser parser, ContinuationImpl continuation) {
        super(continuation);
        this.outer = parser;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the label's top bit so that load can tell a resume from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.outer.load(null, (Continuation) this);
    }
}
