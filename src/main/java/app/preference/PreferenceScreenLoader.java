/*
 * Suspend block, run with a CoroutineScope receiver, that either shows a preference screen it
 * already has or starts loading one by key. With a screen, it puts ConfigState.Success(screen,
 * false) into the view model's selected-id state flow. Without one, it launches a
 * LoadPreferencesCoroutine in the view model's scope and stores the key in the static
 * ButtonState.key. invokeSuspend finishes in one step and returns Unit; the launched load runs on
 * its own and is not awaited.
 */
package app.preference;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import androidx.lifecycle.ViewModelKt;

import app.preferences.ui.LoadPreferencesCoroutine;
import app.preferences.ui.PreferencesViewModel2;

import kotlin.coroutines.EmptyCoroutineContext;

import com.sky.sport.common.domain.screen.EntityPreferenceScreen;

import sports.ButtonState;

import sport.common.domain.ConfigState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class PreferenceScreenLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final EntityPreferenceScreen screen;
    public final PreferencesViewModel2 viewModel;
    public final String key;
    public final ButtonState preferences;

    public PreferenceScreenLoader(EntityPreferenceScreen screen, PreferencesViewModel2 viewModel, String key, ButtonState preferences, Continuation continuation) {
        super(2, continuation);
        this.screen = screen;
        this.viewModel = viewModel;
        this.key = key;
        this.preferences = preferences;
    }


    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the captured screen, view model, key and button state into a new instance bound
        // to the given continuation; the scope argument is ignored.
        return new PreferenceScreenLoader(this.screen, this.viewModel, this.key, this.preferences, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((PreferenceScreenLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PreferencesViewModel2 preferencesViewModel2 = this.viewModel;
        EntityPreferenceScreen entityPreferenceScreen = this.screen;
        // A null screen picks the load path, and a non-null screen is published directly without
        // loading.
        if (entityPreferenceScreen == null) {
            String str = this.key;
            // With EmptyCoroutineContext and CoroutineStart.DEFAULT, the load runs in the view
            // model scope's own context and is scheduled at once. It is cancelled along with that
            // scope.
            BuildersKt.launch(ViewModelKt.getViewModelScope(preferencesViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LoadPreferencesCoroutine(preferencesViewModel2, str).run((Continuation) continuation));
            ButtonState buttonState = this.preferences;
            // getClass only checks this instance for null. The key goes into a static field, so
            // every ButtonState shares the last key loaded.
            buttonState.getClass();
            ButtonState.key = str;
        } else {
            ConfigState.Success successResult = new ConfigState.Success(entityPreferenceScreen, false);
            MutableStateFlow mutableStateFlow = preferencesViewModel2.getSelectedIdState();
            mutableStateFlow.getClass();
            // Setting the value replaces the current state. A StateFlow does not re-emit a value
            // equal to the current one.
            mutableStateFlow.setValue(successResult);
        }
        return Unit.INSTANCE;
    }
}
