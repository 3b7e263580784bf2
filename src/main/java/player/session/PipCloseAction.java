package player.session;

import androidx.compose.runtime.MutableState;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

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
    public final MutableState stateHolder;

    public PipCloseAction(boolean z, Context context, PlayerControlsParams playerControlsParams, PlayerSession playerSession, MutableState mutableState) {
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
        MutableState pipStateTemp = this.stateHolder;
        if (this.$supportsPiP) {
            if (ctx instanceof Activity ? ((Activity) ctx).isInPictureInPictureMode() : false) {
                PipState pipState = PipState.CLOSED;
                // The callback runs before the state holder is set, so it sees the earlier state
                // value. The progress goes as a Long count of whole seconds.
                playerControlsParams.getOnPipState().invoke(pipState, sessionHolder.getStreamSelectState().getLongValue());
                pipStateTemp.setValue(pipState);
                // The follow-up (closing the stream) runs on the main thread at least 100 ms after the
                // callback and the state update.
                new Handler(Looper.getMainLooper()).postDelayed(() -> playerControlsParams.getCloseStream().invoke(), 100);
            }
        }
        return Unit.INSTANCE;
    }
}
