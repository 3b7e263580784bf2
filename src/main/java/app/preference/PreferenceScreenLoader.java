package app.preference;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import androidx.lifecycle.ViewModelKt;

import app.preferences.ui.LoadPreferencesCoroutine;
import app.preferences.ui.PreferencesViewModel2;

import kotlinutil.CoroutineUtils;

import com.sky.sport.common.domain.screen.EntityPreferenceScreen;

import sports.ButtonState;

import sport.common.domain.SuccessResult;

import async.CoroutineBuilders;
import async.CoroutineScope;

import flow.StateFlowImpl;

/**
 * Fills the view model's screen state. A given screen is published at once; with no screen, a load
 * by key is launched.
 */
public final class PreferenceScreenLoader extends SuspendLambda implements Function2 {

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
        return new PreferenceScreenLoader(this.screen, this.viewModel, this.key, this.preferences, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((PreferenceScreenLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwIfFailure(obj);
        PreferencesViewModel2 preferencesViewModel2 = this.viewModel;
        EntityPreferenceScreen entityPreferenceScreen = this.screen;
        if (entityPreferenceScreen == null) {
            String str = this.key;
            // The load runs in the view model scope, so it is cancelled when the view model is
            // cleared.
            CoroutineBuilders.launch(ViewModelKt.getViewModelScope(preferencesViewModel2), null, null, new LoadPreferencesCoroutine(preferencesViewModel2, str, null), 3);
            ButtonState buttonState = this.preferences;
            // This is only a null check. The key is a static field, so the assignment below is
            // seen by every ButtonState.
            buttonState.getClass();
            ButtonState.key = str;
        } else {
            SuccessResult successResult = new SuccessResult(entityPreferenceScreen);
            StateFlowImpl mutableStateFlow = preferencesViewModel2.selectedIdState;
            mutableStateFlow.getClass();
            // A ready screen is published without a load, and no key is recorded in this branch.
            mutableStateFlow.updateState(null, successResult);
        }
        return Unit.INSTANCE;
    }
}
