/*
 * Resumes RemoteUrlSource.fetchData after it has suspended. invokeSuspend records the delivered
 * result and sets the sign bit of labelState. It then calls fetchData again with a null URL and
 * itself, so the method continues from its saved state.
 */
package app.remote;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public Object result;
    public final RemoteUrlSource this$0;
    public int labelState;
    public Object savedInput;

    public FetchContinuation(RemoteUrlSource remoteUrlSource, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = remoteUrlSource;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.labelState |= Integer.MIN_VALUE;
        return this.this$0.fetchData(null, this);
    }
}
