/*
 * Supplies Koin injection parameters lazily from an AgnosticControlsParameters. The integer kind
 * fixed at construction chooses which dependencies of the wrapped PlayerControlsParams go into the
 * ParametersHolder. Each call builds a new holder from the values current at that moment.
 */
package app.controls;

import kotlin.collections.ArraysKt;

import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolder;

import player.session.PlayerControlsParams;

public final class AgnosticControlsProvider implements Function0<ParametersHolder> {
    public final int classId;
    public final AgnosticControlsParameters $this_bind;

    public AgnosticControlsProvider(AgnosticControlsParameters agnosticControlsParameters, int kind) {
        this.classId = kind;
        this.$this_bind = agnosticControlsParameters;
    }

    // Each variant builds the injection parameters for one controls binding.
    @Override
    public final ParametersHolder invoke() {
        // Kinds 0 and 1 both pass only primaryDependency. Kind 2 passes secondaryDependency first
        // and primaryDependency second, so positional lookups see the secondary one at index 0.
        // Any other kind, for example 3 or -1, falls to the default branch and passes only
        // auxiliaryDependency.
        switch (this.classId) {
            case 0:
                return new ParametersHolder(ArraysKt.toMutableList(new Object[]{this.$this_bind.streamingStateManager.primaryDependency}), null);
            case 1:
                return new ParametersHolder(ArraysKt.toMutableList(new Object[]{this.$this_bind.streamingStateManager.primaryDependency}), null);
            case 2: {
                PlayerControlsParams controlsParams = this.$this_bind.streamingStateManager;
                return new ParametersHolder(ArraysKt.toMutableList(new Object[]{controlsParams.secondaryDependency, controlsParams.primaryDependency}), null);
            }
            default:
                return new ParametersHolder(ArraysKt.toMutableList(new Object[]{this.$this_bind.streamingStateManager.auxiliaryDependency}), null);
        }
    }
}
