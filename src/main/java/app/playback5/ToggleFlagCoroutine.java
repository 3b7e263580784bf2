package app.playback5;

import coroutines.Continuation;

import flow.StateFlowImpl;

import functions.Function2;

import helpers.CoroutineUtils;

import intrinsics.CoroutineSingletons;

import lambdas.SuspendLambda;

import lang.Unit;

import scope.CoroutineScope;

import viewstate.LayoutState;
import viewstate.PlayerScreenState;

public final class ToggleFlagCoroutine extends SuspendLambda implements Function2 {
    public final boolean $newValue;
    public final PlayerScreenState $stateFlow;

    public ToggleFlagCoroutine(PlayerScreenState stateFlow, boolean newValue, Continuation continuation) {
        super(2, continuation);
        this.$stateFlow = stateFlow;
        this.$newValue = newValue;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ToggleFlagCoroutine(this.$stateFlow, this.$newValue, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ToggleFlagCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object current;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        StateFlowImpl landscapeFlow = ((LayoutState) this.$stateFlow).landscapeFlow;
        // Retries the compare-and-set until the new value is stored, even if other writers change
        // the flag in between. The cast throws if the current value is not a Boolean.
        do {
            current = landscapeFlow.getValue();
            ((Boolean) current).getClass();
        } while (!landscapeFlow.compareAndSet(current, this.$newValue));
        ((LayoutState) this.$stateFlow).applyLayout();
        return Unit.INSTANCE;
    }
}
