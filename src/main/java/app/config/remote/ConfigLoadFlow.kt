/*
 * Turns one collectInto call into one emitted ConfigState. When the repository reports no
 * connectivity, it emits a no-connection error without calling the service. Otherwise it asks the
 * service for config content for s and maps Success to a config success and Failure to a request
 * error.
 */
package app.config.remote

import com.sky.sport.config.AppConfig
import kotlinx.coroutines.flow.FlowCollector
import sport.common.domain.BffError
import sport.common.domain.ConfigState
import sport.common.domain.ConfigState.Error as ErrorResult
import sport.common.domain.ConfigState.Success as SuccessResult
import sport.common.errors.BffRequestError
import sport.common.errors.NoConnectionError
import sport.common.result.Failure
import sport.common.result.Success

class ConfigLoadFlow(
    private val repository: ConfigRepository,
    private val s: String,
) {
    suspend fun collectInto(collector: FlowCollector<ConfigState<*>>) {
        val state = if (!repository.connectivity.isConnected()) {
            ErrorResult(NoConnectionError(0))
        } else {
            // Both casts below are unchecked. Success data must be an AppConfig and Failure data a
            // BffError, or the call throws ClassCastException instead of emitting a state.
            when (val result = repository.service.configContent(s)) {
                is Success -> SuccessResult(result.data as AppConfig)
                is Failure -> {
                    val bff = result.data as BffError
                    ErrorMessageValidator.instance(bff)
                    ErrorResult(BffRequestError(message = bff.message, userMessage = bff.userMessage))
                }
            }
        }
        collector.emit(state)
    }
}
