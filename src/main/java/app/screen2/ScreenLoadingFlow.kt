/*
 * Cold flow that loads the screen with screenId on each collection. It emits Loading, then an
 * UnavailableError without calling the service if the cache store is disabled. Otherwise it emits
 * the service result, mapped to a Success holding a Screen or an Error wrapping a ServerError with
 * the BffError's message and userMessage.
 */
package app.screen2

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
import sport.common.domain.ConfigState.Loading as TileRenderer
import com.sky.sport.screen.domain.Screen

internal class ScreenLoadingFlow(
    private val fetcher: ScreenFetcher,
    private val screenId: String
) : Flow<ConfigState<*>> {
    override suspend fun collect(collector: FlowCollector<ConfigState<*>>) {
        // Loading goes out before the enabled check, so collectors see it even when the next state
        // is the unavailable error.
        collector.emit(TileRenderer)

        if (!fetcher.cacheStore.isEnabled()) {
            collector.emit(ErrorResult(UnavailableError(0)))
            return
        }

        val ttlResult = fetcher.screenService.screen(screenId)
        val configState = when (ttlResult) {
            is ApiSuccess -> SuccessResult(ttlResult.value as Screen)
            is ApiFailure -> ErrorResult(
                ServerError(
                    message = (ttlResult.error as BffError).message,
                    userMessage = (ttlResult.error as BffError).userMessage
                )
            )
        }
        collector.emit(configState)
    }
}
