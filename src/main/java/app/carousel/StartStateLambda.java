/*
 * Coroutine body for a LaunchedEffect that sets a shared MutableState to CarouselState.Start and
 * finishes without suspending. invoke creates a fresh instance bound to the given continuation and
 * runs its body immediately.
 */
package app.carousel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class StartStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final androidx.compose.runtime.MutableState state;

    public StartStateLambda(androidx.compose.runtime.MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.state = mutableState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each launch gets its own copy carrying the same state, so the instance the composer
        // remembers never runs its body itself.
        return new StartStateLambda(this.state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        StartStateLambda startStateLambda = (StartStateLambda) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body has no suspension point, so invokeSuspend completes here and its result can be
        // dropped.
        startStateLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resume value is a failure, leaving the state unchanged in that case.
        kotlin.ResultKt.throwOnFailure(result);
        this.state.setValue(CarouselState.Start);
        return Unit.INSTANCE;
    }
}
