/*
 * Cold flow that fetches the screen with screenId on each collection and emits a single state.
 * That state is an UnavailableError if the cache store is disabled. Otherwise it is the service
 * result, mapped to a Success with a Screen or an Error with a ServerError.
 */
package app.screen2

import com.sky.sport.screen.domain.Screen
import errors.ServerError
import errors.UnavailableError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.ApiFailure
import result.ApiSuccess
import sport.common.domain.BffError
import sport.common.domain.ConfigState
import sport.common.domain.ConfigState.Error as ErrorResult
import sport.common.domain.ConfigState.Success as SuccessResult

internal class ScreenResultFlow(
    private val fetcher: ScreenFetcher,
    private val screenId: String
) : Flow<ConfigState<*>> {
    override suspend fun collect(collector: FlowCollector<ConfigState<*>>) {
        // No Loading state comes first, so collectors receive only the final result.
        if (!fetcher.cacheStore.isEnabled()) {
            collector.emit(ErrorResult(UnavailableError(0)))
            return
        }

        val ttlResult = fetcher.screenService.screen(screenId)
        val configState = when (ttlResult) {
            is ApiSuccess<*> -> SuccessResult(ttlResult.value as Screen)
            is ApiFailure<*> -> ErrorResult(
                ServerError(
                    message = (ttlResult.error as BffError).message,
                    userMessage = (ttlResult.error as BffError).userMessage
                )
            )
        }
        collector.emit(configState)
    }
}
