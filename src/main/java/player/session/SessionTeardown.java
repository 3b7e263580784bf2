/*
 * Kind 0 tears down playback: it calls the owner's closeStream, ends the player controller's
 * session, and removes the session event listener. Any other kind builds a ParametersHolder whose
 * first value is a new kind-0 SessionTeardown over the same owner and controllers, followed by
 * getShowPip. The holder therefore carries a callable that runs the teardown later.
 */
package player.session;

import app.player.flow.PlayerControllers;

import com.sky.core.player.sdk.playerController.PlayerController;
import com.sky.core.player.sdk.sessionController.SessionController;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.functions.Function0;

public final class SessionTeardown implements Function0 {
    public final int kind;
    public final PlayerControlsParams owner;
    public final PlayerControllers sessionHolder;

    public SessionTeardown(PlayerControlsParams playerControlsParams, PlayerControllers playerControllers, int i) {
        this.kind = i;
        this.owner = playerControlsParams;
        this.sessionHolder = playerControllers;
    }

    @Override // Function0
    public final Object invoke() {
        PlayerControlsParams playerControlsParams = this.owner;
        switch (this.kind) {
            case 0:
                PlayerControllers sessionHolder = this.sessionHolder;
                // closeStream runs first, then endSession, then removeSessionEventListener. Each
                // controller step is skipped when its controller is null, and closeStream runs
                // either way.
                playerControlsParams.getCloseStream().invoke();
                PlayerController playerController = sessionHolder.playerController;
                if (playerController != null) {
                    playerController.endSession();
                }
                SessionController sessionController = sessionHolder.sessionController;
                if (sessionController != null) {
                    sessionController.removeSessionEventListener();
                }
                return Unit.INSTANCE;
            default:
                PlayerControllers sessionHolder2 = this.sessionHolder;
                // Builds, but does not run, a kind-0 instance. The teardown happens only when
                // something invokes that first value.
                return new ParametersHolder(ArraysKt.toMutableList(new Object[]{new SessionTeardown(playerControlsParams, sessionHolder2, 0), playerControlsParams.getShowPip()}), null);
        }
    }
}
