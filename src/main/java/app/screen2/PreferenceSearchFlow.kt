/*
 * Cold flow that runs a preference search for preferenceText each time it is collected, emitting
 * Loading first and then one result state. If the fetcher's cache store is disabled, it emits an
 * UnavailableError and stops without calling the service. Otherwise the API result becomes a
 * Success holding an EntityPreferenceScreen, or an Error wrapping a ServerError built from the
 * BffError's messages.
 */
package app.screen2

import com.sky.sport.common.domain.screen.EntityPreferenceScreen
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

internal class PreferenceSearchFlow(
    private val preferencesSearchFetcher: ScreenFetcher,
    private val preferenceText: String
) : Flow<ConfigState<*>> {
    override suspend fun collect(collector: FlowCollector<ConfigState<*>>) {
        collector.emit(TileRenderer)

        if (!preferencesSearchFetcher.cacheStore.isEnabled()) {
            collector.emit(ErrorResult(UnavailableError(0)))
            return
        }

        val ttlResult = preferencesSearchFetcher.screenService.preferenceSearchScreens(preferenceText)
        // The when is used as an expression, so ApiSuccess and ApiFailure cover every result and
        // no else branch is needed.
        val configState = when (ttlResult) {
            is ApiSuccess -> SuccessResult(ttlResult.value as EntityPreferenceScreen)
            is ApiFailure ->
                ErrorResult(
                    ServerError(
                        message = (ttlResult.error as BffError).message,
                        userMessage = (ttlResult.error as BffError).userMessage
                    )
                )
        }
        collector.emit(configState)
    }
}
