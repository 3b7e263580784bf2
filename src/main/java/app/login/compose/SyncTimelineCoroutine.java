/*
 * Coroutine body that reports an error screen. It reads the screen's analytics once and tracks
 * them, then tracks an event named by the error item's text with the same analytics. It never
 * suspends.
 */
package app.login.compose;

import kotlin.Unit;

import analytics.Analytics;

import app.screen4.ErrorItemData;
import app.screen4.ErrorScreen;
import app.tracking.events.AnalyticsContract;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class SyncTimelineCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AnalyticsContract sink;
    public final ErrorScreen result;
    public final ErrorItemData session;

    public SyncTimelineCoroutine(AnalyticsContract analyticsContract, ErrorScreen errorScreen, ErrorItemData errorItemData, Continuation continuation) {
        super(2, continuation);
        this.sink = analyticsContract;
        this.result = errorScreen;
        this.session = errorItemData;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the three captured values into a new instance bound to the supplied continuation,
        // which invoke then runs.
        return new SyncTimelineCoroutine(this.sink, this.result, this.session, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // invokeSuspend runs at once on the new instance, and invoke returns Unit.
        SyncTimelineCoroutine syncTimelineCoroutine = (SyncTimelineCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        syncTimelineCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so neither track call happens.
        ResultKt.throwOnFailure(obj);
        ErrorScreen errorScreen = this.result;
        AnalyticsContract analyticsContract = this.sink;
        Analytics analytics = errorScreen.getAnalytics();
        // track runs before trackEvent; if it throws, the event is not sent.
        analyticsContract.track(analytics);
        analyticsContract.trackEvent(this.session.getText(), analytics);
        return Unit.INSTANCE;
    }
}
