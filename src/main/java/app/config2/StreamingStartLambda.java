package app.config2;

import Gm.Unit;
import Lm.Continuation;
import Mm.CoroutineSingletons;
import Nm.SuspendLambda;
import Um.Function3;
import bn.z_2;
import pn.FlowCollector;

/**
 * Suspend body that does no work. invoke ignores the collector and the throwable, runs the body
 * once and always returns Unit.
 */
public final class StreamingStartLambda extends SuspendLambda implements Function3 {
    @Override // Um.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        FlowCollector flowCollector = (FlowCollector) obj;
        Throwable th = (Throwable) obj2;
        Continuation continuation = (Continuation) obj3;
        StreamingStartLambda streamingStartLambda = new StreamingStartLambda(3, continuation);
        Unit unit = Unit.a;
        streamingStartLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // This marker is never returned, so the body never suspends and completes on its first
        // run.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        z_2.throwOnFailure(obj);
        Unit unit = Unit.a;
        return unit;
    }

    public StreamingStartLambda(int i, Continuation continuation) {
        super(i, continuation);
    }
}
