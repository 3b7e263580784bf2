package navigation2

/** The state an app.deployment.DeploymentStateHolder starts in: no deployment fetched or pending. */
data object DeploymentIdle
