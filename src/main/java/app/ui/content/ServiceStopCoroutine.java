/*
 * Coroutine body that calls reset() on one BooleanStateGate and then completes without suspending.
 * The gate is captured at construction, and each create or invoke gets a new instance that shares
 * it.
 */
package app.ui.content;

import app.state3.BooleanStateGate;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class ServiceStopCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BooleanStateGate service;

    public ServiceStopCoroutine(BooleanStateGate booleanStateGate, Continuation continuation) {
        super(2, continuation);
        this.service = booleanStateGate;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ServiceStopCoroutine(this.service, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance that shares the same service and runs its body
        // directly; the first argument must be a CoroutineScope.
        ServiceStopCoroutine coroutine = (ServiceStopCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed value is a failed Result, its exception is rethrown before reset() runs,
        // and the gate is left unreset.
        kotlin.ResultKt.throwOnFailure(obj);
        this.service.reset();
        return Unit.INSTANCE;
    }
}
