/*
 * Runs as a coroutine body that forwards a Boolean mute value to the session controller held by
 * PlayerControllers. create makes a fresh instance and stores the incoming Boolean in muted.
 * invoke calls create and then runs invokeSuspend at once. invokeSuspend calls mute with that
 * value when a controller exists, and does nothing otherwise.
 */
package player.session;

import app.player.flow.PlayerControllers;

import kotlin.ResultKt;

import com.sky.core.player.sdk.sessionController.SessionController;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SessionMuteCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerControllers $sessionHolder;
    /**
     * Not final because create assigns it after construction. invokeSuspend reads it, so each run
     * uses the value passed to its own create.
     */
    public boolean muted;

    public SessionMuteCollector(PlayerControllers playerControllers, Continuation continuation) {
        super(2, continuation);
        this.$sessionHolder = playerControllers;
    }

    @Override // SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        SessionMuteCollector sessionMuteCollector = new SessionMuteCollector(this.$sessionHolder, continuation);
        // The value is unboxed, so a null Boolean would throw NullPointerException here.
        sessionMuteCollector.muted = ((Boolean) obj).booleanValue();
        return sessionMuteCollector;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).booleanValue();
        SessionMuteCollector sessionMuteCollector = (SessionMuteCollector) create((Boolean) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        sessionMuteCollector.invokeSuspend(unit);
        return unit;
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        boolean z = this.muted;
        // The controller is read when the body runs, not when the collector is made, so it
        // reflects the field's current value.
        SessionController sessionController = this.$sessionHolder.sessionController;
        // When no session controller is set, the mute value is dropped and is not kept to be
        // applied later.
        if (sessionController != null) {
            sessionController.mute(z);
        }
        return Unit.INSTANCE;
    }
}
