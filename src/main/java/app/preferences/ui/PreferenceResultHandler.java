/*
 * Turns a ConfigState into a UI action: Loading selects the save screen and Error selects the
 * error screen. Success passes the analytics of its PreferencesSuccessResponse to the onAnalytics
 * callback. invoke uses create to build a fresh instance that holds the same view model, the same
 * callback and the new state, then runs invokeSuspend at once without suspending.
 */
package app.preferences.ui;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.screen4.PreferenceScreenType;

import analytics.Analytics;

import kotlin.ResultKt;

import com.sky.sport.explicitprefsui.data.PreferencesSuccessResponse;

import sport.common.domain.ConfigState;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class PreferenceResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreferencesViewModel2 viewModel;
    /**
     * Called only on Success, with the response's analytics object.
     */
    public final Function1 onAnalytics;
    public Object value;

    public PreferenceResultHandler(PreferencesViewModel2 viewModel, Function1 effectLambda, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.onAnalytics = effectLambda;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        PreferenceResultHandler preferenceResultHandler = new PreferenceResultHandler(this.viewModel, this.onAnalytics, continuation);
        preferenceResultHandler.value = value;
        return preferenceResultHandler;
    }

    @Override // Function2
    public final Object invoke(Object configState, Object continuation) {
        return ((PreferenceResultHandler) create((ConfigState) configState, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ConfigState configState = (ConfigState) this.value;
        // While the result is loading, the save screen is shown.
        if (configState instanceof ConfigState.Loading) {
            this.viewModel.selectScreen(PreferenceScreenType.PREFERENCE_SCREEN_SAVE);
        } else {
            if (configState instanceof ConfigState.Error) {
                this.viewModel.selectScreen(PreferenceScreenType.PREFERENCE_SCREEN_ERROR);
            } else {
                if (!(configState instanceof ConfigState.Success)) {
                    // Reached for any other subtype and also for null, since null fails every
                    // instanceof test.
                    throw new NoWhenBranchMatchedException();
                }
                // Assumes the Success data is a PreferencesSuccessResponse; any other data type
                // throws ClassCastException.
                Analytics analyticsEvent = ((PreferencesSuccessResponse) ((ConfigState.Success) configState).getData()).getAnalytics();
                this.onAnalytics.invoke(analyticsEvent);
            }
        }
        return Unit.INSTANCE;
    }
}
