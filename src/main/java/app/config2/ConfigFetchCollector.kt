/*
 * Emits exactly one ConfigState per call unless the repository call throws. It checks the feature
 * switch first, then loads the config and maps a failure or success result to Error or Success.
 */
package app.config2

import kotlinx.coroutines.flow.FlowCollector
import sport.common.domain.ConfigState

class ConfigFetchCollector(
    private val collector: StreamingDependencies,
) : suspend (FlowCollector<ConfigState<*>>) -> Unit {
    override suspend fun invoke(output: FlowCollector<ConfigState<*>>) {
        // A disabled feature stops here, before any network request.
        if (!collector.offerRepository.isEnabled()) {
            output.emit(ConfigState.Error(FeatureDisabledException()))
            return
        }
        val config = collector.configRepository.loadConfig(url = "https://init.streaming.example/")
        when (config) {
            is ApiResult.Failure -> output.emit(ConfigState.Error(Throwable(config.error)))
            is ApiResult.Success -> output.emit(ConfigState.Success(config.data))
        }
    }
}
