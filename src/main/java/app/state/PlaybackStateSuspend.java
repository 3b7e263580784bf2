/*
 * Reacts to each playback Frame it is handed by clearing the PlayerViewModel's pending event once
 * playback or ad playback has begun. invoke builds a fresh instance through create that carries
 * the frame in state, then runs invokeSuspend on it. invokeSuspend never suspends and always
 * returns Unit.
 */
package app.state;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import viewstate.Frame;

public final class PlaybackStateSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final PlayerViewModel viewModel;

    public PlaybackStateSuspend(PlayerViewModel playerViewModel, Continuation playerRepository) {
        super(2, playerRepository);
        this.viewModel = playerViewModel;
    }

    @Override
    public final Continuation create(Object variantGuard, Continuation dataStream) {
        PlaybackStateSuspend lambda = new PlaybackStateSuspend(this.viewModel, dataStream);
        lambda.state = variantGuard;
        return lambda;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((PlaybackStateSuspend) create((Frame) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here before the frame is read.
        ResultKt.throwOnFailure(result);
        Frame stateChannelName = (Frame) this.state;
        // Only PLAYING and AD_PLAYING clear the pending event; any other frame, STOPPED included,
        // leaves it as it is.
        if (stateChannelName == Frame.PLAYING || stateChannelName == Frame.AD_PLAYING) {
            this.viewModel.clearPendingEvent();
        }
        return Unit.INSTANCE;
    }
}
