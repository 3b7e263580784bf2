/*
 * Turns one environment-content request into a single ConfigState emitted on the caller's
 * collector. When the device is offline it emits an error cause and never calls the service. When
 * online, it maps the service result to a success state or to error details.
 */
package app.config.remote

import errors.ErrorCause
import errors.ErrorDetails
import kotlinx.coroutines.flow.FlowCollector
import sport.common.domain.BffError
import sport.common.domain.ConfigState
import sport.common.domain.ConfigState.Error as ErrorResult
import sport.common.domain.ConfigState.Success as SuccessResult
import sport.common.result.Failure
import sport.common.result.Success

/** Fetches the environment switcher content for the configured [environmentName]. */
internal class EnvironmentLoader(
    private val repository: ConfigRepository,
    private val environmentName: String,
) {
    suspend operator fun invoke(collector: FlowCollector<ConfigState<*>>) {
        collector.emit(
            if (!repository.connectivity.isConnected()) {
                ErrorResult(ErrorCause(0))
            } else {
                // Only reached when connected. A Failure's data is read as a BffError, and its
                // message and user message fill the error details.
                when (val result = repository.service.environmentsContent(environmentName)) {
                    is Success -> SuccessResult(result.data)
                    is Failure -> ErrorResult(
                        ErrorDetails(
                            message = (result.data as BffError).message,
                            userMessage = (result.data as BffError).userMessage,
                        ),
                    )
                }
            }
        )
    }
}
