/*
 * Suspend lambda taking a flow collector, a throwable and a continuation. It ignores the collector
 * and the throwable and completes with Unit, without emitting or rethrowing.
 */
package app.config2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.ResultKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class StreamingStartLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        FlowCollector flowCollector = (FlowCollector) obj;
        Throwable th = (Throwable) obj2;
        Continuation continuation = (Continuation) obj3;
        // Each call makes a fresh instance and runs its body directly on the caller's thread.
        StreamingStartLambda streamingStartLambda = new StreamingStartLambda(3, continuation);
        Unit unit = Unit.INSTANCE;
        streamingStartLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws only when the resume value is a failure; otherwise the body just returns Unit.
        ResultKt.throwOnFailure(obj);
        Unit unit = Unit.INSTANCE;
        return unit;
    }

    public StreamingStartLambda(int i, Continuation continuation) {
        super(i, continuation);
    }
}
