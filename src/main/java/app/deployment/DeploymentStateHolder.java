package app.deployment;

import pn.u0_2;
import pn.u_2;

public final class DeploymentStateHolder {
    /**
     * Starts as DeploymentIdle; each holder owns a separate state flow.
     */
    public final u0_2 state = u_2.c(navigation2.DeploymentIdle.INSTANCE);
}
