package app.deployment;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DeploymentStateHolder {
    /**
     * Starts as DeploymentIdle; each holder owns a separate state flow.
     */
    public final MutableStateFlow state = StateFlowKt.MutableStateFlow(navigation2.DeploymentIdle.INSTANCE);

    /** Sets the state back to DeploymentIdle once a pending deployment was handed on. */
    public void refresh() {
        state.setValue(navigation2.DeploymentIdle.INSTANCE);
    }
}
