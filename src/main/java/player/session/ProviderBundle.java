/*
 * Each invoke builds a new ParametersHolder with a freshly made list. Kinds 0 and 1 also create a
 * new ControlsCallback or AgnosticControlsParameters on every call, instead of sharing one.
 */
package player.session;

import app.controls.AgnosticControlsDefaults;
import app.controls.AgnosticControlsParameters;

import callbacks.ControlsCallback;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;

/**
 * Builds a ParametersHolder from a small object array. Kind chooses the contents, and the same owner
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
                Module module = AgnosticControlsDefaults.defaultControls;
                // Kind 0 gives three values in this order: a ControlsCallback made from the owner
                // and 15, the owner's isControlsEnabled, and its getShowCaptions. Consumers that
                // resolve by position rely on that order.
                return new ParametersHolder(ArraysKt.toMutableList(new Object[]{new ControlsCallback(playerControlsParams, 15), playerControlsParams.isControlsEnabled(), playerControlsParams.getShowCaptions()}), null);
            case 1:
                // Kind 1 gives a single AgnosticControlsParameters wrapped around the owner.
                return new ParametersHolder(ArraysKt.toMutableList(new Object[]{new AgnosticControlsParameters(playerControlsParams)}), null);
            default:
                // Any other kind, including negatives, passes the owner itself as the only value.
                return new ParametersHolder(ArraysKt.toMutableList(new Object[]{playerControlsParams}), null);
        }
    }
}
