package app.controls;

import arrays.ArrayUtils;

import functions.Action;

import params.InjectionParameters;

import player.session.PlayerControlsParams;

public final class AgnosticControlsProvider implements Action {
    public final int classId;
    public final AgnosticControlsParameters $this_bind;

    public AgnosticControlsProvider(AgnosticControlsParameters agnosticControlsParameters, int kind) {
        this.classId = kind;
        this.$this_bind = agnosticControlsParameters;
    }

    // Each variant builds the injection parameters for one controls binding.
    @Override
    public final Object invoke() {
        // classId picks the dependency list. Kinds 0 and 1 give identical lists. Kind 2 lists the
        // secondary dependency before the primary. Any value outside 0–2 falls to the auxiliary
        // dependency.
        switch (this.classId) {
            case 0:
                return new InjectionParameters(ArrayUtils.toList(new Object[]{this.$this_bind.streamingStateManager.primaryDependency}), 2);
            case 1:
                return new InjectionParameters(ArrayUtils.toList(new Object[]{this.$this_bind.streamingStateManager.primaryDependency}), 2);
            case 2: {
                PlayerControlsParams controlsParams = this.$this_bind.streamingStateManager;
                return new InjectionParameters(ArrayUtils.toList(new Object[]{controlsParams.secondaryDependency, controlsParams.primaryDependency}), 2);
            }
            default:
                return new InjectionParameters(ArrayUtils.toList(new Object[]{this.$this_bind.streamingStateManager.auxiliaryDependency}), 2);
        }
    }
}
