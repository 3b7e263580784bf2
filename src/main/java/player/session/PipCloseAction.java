package player.session;

import Tb.z0_2;

import X.a0_2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.dispatch.DispatchRunnable2;

import app.effects.PipState;

import app.player.session.PlayerSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Reports a closed picture-in-picture state, but only when PiP is supported and the context is an
 * Activity that is in PiP mode. Otherwise it does nothing.
 */
public final class PipCloseAction implements Function0 {
    public final boolean $supportsPiP;
    public final Context context;
    public final PlayerControlsParams owner;
    public final PlayerSession sessionHolder;
    public final a0_2 stateHolder;

    public PipCloseAction(boolean z, Context context, PlayerControlsParams playerControlsParams, PlayerSession playerSession, a0_2 mutableState) {
        this.$supportsPiP = z;
        this.context = context;
        this.owner = playerControlsParams;
        this.sessionHolder = playerSession;
        this.stateHolder = mutableState;
    }

    @Override // Function0
    public final Object invoke() {
        Context ctx = this.context;
        PlayerControlsParams playerControlsParams = this.owner;
        PlayerSession sessionHolder = this.sessionHolder;
        a0_2 pipStateTemp = this.stateHolder;
        if (this.$supportsPiP) {
            if (ctx instanceof Activity ? ((Activity) ctx).isInPictureInPictureMode() : false) {
                PipState pipState = PipState.CLOSED;
                int i = en.a_2.d;
                // The callback runs before the state holder is set, so it sees the earlier state
                // value.
                playerControlsParams.onPipState.invoke(pipState, en.a_2.o(z0_2.m0(sessionHolder.streamSelectState.f(), en.c_2.SECONDS), en.c_2.SECONDS));
                pipStateTemp.setValue(pipState);
                // The follow-up runs on the main thread at least 100 ms after the callback and the
                // state update.
                new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable2(playerControlsParams, 7), 100);
            }
        }
        return Unit.INSTANCE;
    }
}
