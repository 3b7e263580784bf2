/*
 * Runs a one-step suspending block that calls init on the captured Navigator with the captured
 * Context and then ends with Unit. create copies both captured values into a fresh instance bound
 * to the given continuation, and invoke runs that copy's invokeSuspend.
 */
package app.ui.bindings;

import common.Unit;

import android.content.Context;

import utils.CoroutineUtils;

import coroutines.CoroutineScope;

import continuations.Continuation;

import intrinsics.CoroutineSingletons;

import lambdas.SuspendLambda;

import notifications.Navigator;

import functions.Function2;

public final class ContextInitCoroutine extends SuspendLambda implements Function2 {
    public final Navigator controller;
    public final Context context;

    public ContextInitCoroutine(Navigator navigator, Context context2, Continuation completion) {
        super(2, completion);
        this.controller = navigator;
        this.context = context2;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ContextInitCoroutine(this.controller, this.context, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call gets a fresh copy with its own continuation; the result of invokeSuspend is
        // dropped and Unit is returned instead.
        ContextInitCoroutine coroutine = (ContextInitCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value is checked first, so init runs only if this call returns, and the body
        // then finishes without suspending.
        CoroutineUtils.throwOnFailure(obj);
        this.controller.init(this.context);
        return Unit.INSTANCE;
    }
}
