/*
 * Two-argument suspend function that returns its first argument, a Flow, unchanged. invoke uses
 * create to make a fresh instance holding that argument, then runs invokeSuspend, which returns it
 * without suspending.
 */
package app.collect;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.flow.Flow;

public final class IdentityFlowFunction extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object value;

    public IdentityFlowFunction() {
        // The no-argument form has a null completion. create builds the working instances from it,
        // so the same object can be invoked many times.
        super(2, null);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        IdentityFlowFunction function = new IdentityFlowFunction(2, continuation);
        function.value = value;
        return function;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // A first argument that is not a Flow throws ClassCastException here, before anything
        // runs.
        IdentityFlowFunction function = (IdentityFlowFunction) create((Flow) o, (Continuation) o2);
        return function.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value is a failure result, its exception is rethrown instead of returning
        // the flow.
        ResultKt.throwOnFailure(o);
        return (Flow) this.value;
    }

    public IdentityFlowFunction(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
