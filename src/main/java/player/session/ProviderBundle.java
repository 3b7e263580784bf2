package player.session;

import app.controls.AgnosticControlsDefaults;
import app.controls.AgnosticControlsParameters;

import callbacks.ControlsCallback;

import kotlin.jvm.functions.Function0;

/**
 * Builds a yo.a_2 from a small object array with 2. Kind chooses the contents, and the same owner
 * backs all three.
 */
public final class ProviderBundle implements Function0 {
    public final int kind;
    public final PlayerControlsParams owner;

    public ProviderBundle(PlayerControlsParams playerControlsParams, int i) {
        this.kind = i;
        this.owner = playerControlsParams;
    }

    @Override // Function0
    public final Object invoke() {
        PlayerControlsParams playerControlsParams = this.owner;
        switch (this.kind) {
            case 0:
                xo.a_2 module = AgnosticControlsDefaults.defaultControls;
                // Kind 0 also bundles a ControlsCallback of kind 15 and the owner's
                // isControlsEnabled and showCaptions values.
                return new yo.a_2(Hm.m.Y0(new Object[]{new ControlsCallback(playerControlsParams, 15), playerControlsParams.isControlsEnabled, playerControlsParams.showCaptions}), 2);
            case 1:
                return new yo.a_2(Hm.m.Y0(new Object[]{new AgnosticControlsParameters(playerControlsParams)}), 2);
            default:
                return new yo.a_2(Hm.m.Y0(new Object[]{playerControlsParams}), 2);
        }
    }
}
