package app.deployment;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DeploymentStateHolder {
    /**
     * Starts as DeploymentIdle; each holder owns a separate state flow.
     */
    public final MutableStateFlow state = StateFlowKt.MutableStateFlow(navigation2.DeploymentIdle.INSTANCE);
}
