package app.deployment

import app.config.remote.EnvironmentLoader
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * The fetch DeploymentViewModel launches when it is built: the environment (deployment) list is
 * loaded from the view model's baseUrl through its ConfigRepository, and the one state the loader
 * emits (success, or an error when offline or when the request fails) replaces Loading in the view
 * model's flow.
 */
class FetchDeployments(
    private val viewModel: DeploymentViewModel,
    @Suppress("unused") private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EnvironmentLoader(viewModel.repository, viewModel.baseUrl).invoke(FlowCollector { viewModel.flow.value = it })
    }
}
