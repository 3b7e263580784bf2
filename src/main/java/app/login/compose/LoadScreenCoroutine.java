/*
 * Coroutine body that starts a preference save and records a screen view. It builds an
 * EffectLambda from the analytics contract, the onLoaded callback and the login handler. It then
 * launches a SavePreferencesCoroutine with that lambda for the stored view model and tracks the
 * session's screen id. It never suspends, so each run completes in one pass.
 */
package app.login.compose;

import androidx.lifecycle.X_2;

import app.effects.EffectLambda;
import app.preferences.ui.PreferencesViewModel2;
import app.preferences.ui.SavePreferencesCoroutine;
import app.screen4.ScreenSession;
import app.tracking.events.AnalyticsContract;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import scopes.CoroutineBuilders;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import loginhandlers.LoginHandler;

public final class LoadScreenCoroutine extends SuspendLambda implements Function2 {
    public final PreferencesViewModel2 selection;
    public final AnalyticsContract repository;
    public final ScreenSession session;
    public final Function0 onLoaded;
    public final LoginHandler tracker;

    public LoadScreenCoroutine(PreferencesViewModel2 preferencesViewModel2, AnalyticsContract analyticsContract, ScreenSession screenSession, Function0 action, LoginHandler loginHandler, Continuation continuation) {
        super(2, continuation);
        this.selection = preferencesViewModel2;
        this.repository = analyticsContract;
        this.session = screenSession;
        this.onLoaded = action;
        this.tracker = loginHandler;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies all five captured values into a new instance bound to the given continuation;
        // invoke relies on this to start a fresh run.
        return new LoadScreenCoroutine(this.selection, this.repository, this.session, this.onLoaded, this.tracker, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The new instance runs invokeSuspend directly, and invoke returns Unit without looking at
        // its result.
        LoadScreenCoroutine loadScreenCoroutine = (LoadScreenCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadScreenCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failed Result, before any side effect.
        ResultKt.throwOnFailure(obj);
        EffectLambda effectLambda = new EffectLambda(this.repository, this.onLoaded, this.tracker, 5);
        PreferencesViewModel2 preferencesViewModel2 = this.selection;
        CoroutineBuilders.launch$default(X_2.h(preferencesViewModel2), null, null, new SavePreferencesCoroutine(preferencesViewModel2, effectLambda, null), 3);
        // Tracking is not ordered after the save, because nothing here waits for the launched
        // coroutine.
        this.repository.track(this.session.screenId);
        return Unit.INSTANCE;
    }
}
