/*
 * Two-argument suspend lambda that decides whether an ExpiryState has expired against a fixed
 * threshold. create builds a fresh instance carrying the same threshold and keeps the first
 * argument as state; invoke does that and runs invokeSuspend at once. No path returns the
 * suspension marker, so each call finishes synchronously with a boxed Boolean.
 */
package app.core3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Suspend predicate: true when the state is active and its timestamp has reached the threshold.
public final class ExpiryCheckFunction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long shared;

    public Object state;

    public ExpiryCheckFunction(long shared, Continuation completion) {
        super(2, completion);
        this.shared = shared;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ExpiryCheckFunction continuation2 = new ExpiryCheckFunction(this.shared, continuation);
        continuation2.state = obj;
        return continuation2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not an ExpiryState fails here with ClassCastException.
        return ((ExpiryCheckFunction) create((ExpiryState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ExpiryState expiryState = (ExpiryState) this.state;

        // Inactive states give false whatever their timestamp; with shared 1000, an active state
        // with timestamp 1000 or later gives true and 999 gives false.
        if (expiryState.active) {
            if (expiryState.timestamp < this.shared) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
