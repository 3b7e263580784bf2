/*
 * Writes each ConfigState it receives into the view model's selected-id state. invoke casts the
 * state, calls create to get a fresh instance that carries the same view model and the new value,
 * then runs invokeSuspend at once.
 */
package app.preferences.ui;

import kotlin.Unit;

import kotlin.ResultKt;

import sport.common.domain.ConfigState;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class PreferenceEventCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreferencesViewModel2 viewModel;
    /**
     * The ConfigState for one invocation, set only by create.
     */
    public Object value;

    public PreferenceEventCollector(PreferencesViewModel2 viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A fresh instance for each value keeps one value from overwriting another.
        PreferenceEventCollector preferenceEventCollector = new PreferenceEventCollector(viewModel, continuation);
        preferenceEventCollector.value = value;
        return preferenceEventCollector;
    }

    @Override // Function2
    public final Object invoke(Object configState, Object continuation) {
        // The cast runs first, so an argument that is not a ConfigState throws ClassCastException.
        return ((PreferenceEventCollector) create((ConfigState) configState, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ConfigState state = (ConfigState) this.value;
        // Loading, Error and Success states are all forwarded unchanged.
        this.viewModel.getSelectedIdState().setValue(state);
        return Unit.INSTANCE;
    }
}
