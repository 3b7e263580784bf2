/*
 * Runs as a coroutine body that binds a PlayerBinder to the lazily produced PlayerState, the
 * target, and the session's event handler. create copies the captured values into a fresh instance
 * with the given continuation. invoke builds that instance and immediately runs invokeSuspend.
 * invokeSuspend performs the bind in one step without suspending.
 */
package player.session;

import app.player.flow.PlayerState;
import app.player.flow.PlayerTarget;

import app.player.session.PlayerSession;

import binding.PlayerBinder;

import kotlin.ResultKt;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PlayerStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerBinder $playerView;
    public final PlayerTarget $toBind;
    public final PlayerSession $xVodHgControlsVisibility;
    /**
     * Stored as Object and cast back to Lazy in create and invokeSuspend. The PlayerState is
     * obtained through getValue only when the body runs, not when the collector is constructed.
     */
    public final Object $lazyState;

    public PlayerStateCollector(PlayerBinder playerBinder, PlayerTarget playerTarget, PlayerSession playerSession, Lazy lazy, Continuation continuation) {
        super(2, continuation);
        this.$toBind = playerTarget;
        this.$xVodHgControlsVisibility = playerSession;
        this.$playerView = playerBinder;
        this.$lazyState = lazy;
    }

    @Override // SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        // obj, the CoroutineScope, is ignored because the body uses only the captured values.
        PlayerStateCollector playerStateCollector = new PlayerStateCollector(this.$playerView, this.$toBind, this.$xVodHgControlsVisibility, (Lazy) this.$lazyState, continuation);
        return playerStateCollector;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        PlayerStateCollector playerStateCollector = (PlayerStateCollector) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend always returns Unit here, so returning unit directly gives the same
        // result.
        playerStateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed value is a failed Result it is rethrown before binding, so a failure
        // never reaches bind.
        ResultKt.throwOnFailure(obj);
        // The bind receives the PlayerState, the target, and the eventHandler read from the
        // session at the moment the body runs.
        this.$playerView.bind((PlayerState) ((Lazy) this.$lazyState).getValue(), this.$toBind, this.$xVodHgControlsVisibility.eventHandler);
        return Unit.INSTANCE;
    }
}
