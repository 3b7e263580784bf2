/*
 * Coroutine body that writes a captured boolean into the layout state's landscapeFlow and then
 * calls applyLayout so the layout is recomputed. It never suspends, so it finishes in one call.
 * create copies the captured state and value, with the continuation, into a new instance for each
 * run.
 */
package app.playback5;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import viewstate.LayoutState;
import viewstate.LayoutModel;

public final class ToggleFlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $newValue;
    public final LayoutModel $stateFlow;

    public ToggleFlagCoroutine(LayoutModel stateFlow, boolean newValue, Continuation continuation) {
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
        // A new instance is made for each call, so the captured value is reused unchanged across
        // runs.
        return ((ToggleFlagCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object current;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutableStateFlow landscapeFlow = ((LayoutState) this.$stateFlow).landscapeFlow;
        // The compare-and-set is retried until newValue is stored, whatever the previous value
        // was. Even when the value is already newValue, the write and the applyLayout call still
        // happen.
        do {
            current = landscapeFlow.getValue();
            ((Boolean) current).getClass();
        } while (!landscapeFlow.compareAndSet(current, this.$newValue));
        ((LayoutState) this.$stateFlow).applyLayout();
        // Unit is returned after applyLayout, so the caller resumes only once the layout has been
        // updated.
        return Unit.INSTANCE;
    }
}
