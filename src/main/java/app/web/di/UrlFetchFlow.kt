/*
 * Runs one load through an AsyncLoader and emits the result as a single ConfigState into the
 * supplied collector. A success carries the loaded value, and a failure becomes an error state
 * holding the message and user message.
 */
package app.web.di

import app.streams.AsyncLoader
import errors.ErrorDetails
import result.FetchResult
import sport.common.domain.ConfigState
import sport.common.domain.ConfigState.Error as ErrorResult
import sport.common.domain.ConfigState.Success as SuccessResult

class UrlFetchFlow(
    private val collector: kotlinx.coroutines.flow.FlowCollector<ConfigState<*>>,
    private val service: AsyncLoader,
    private val url: String,
) {

    suspend fun collect() {
        val fetchResult = service.load(url) as FetchResult<Any?, sport.common.errors.BffRequestError>

        val configState = when (fetchResult) {
            is FetchResult.Success -> SuccessResult(data = fetchResult.value)
            is FetchResult.Failure -> ErrorResult(
                error = ErrorDetails(
                    message = fetchResult.value.message,
                    userMessage = fetchResult.value.userMessage,
                ),
            )
        }
        // Emits once per collect. An exception thrown by load is not caught here and surfaces to
        // whoever collects the flow.
        collector.emit(value = configState)
    }
}
