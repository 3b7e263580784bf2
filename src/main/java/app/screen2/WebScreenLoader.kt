package app.screen2

import kotlinx.coroutines.flow.FlowCollector
import com.sky.sport.screen.data.ScreenService
import com.sky.sport.screen.domain.WebScreen
import outcome.Outcome
import sport.common.domain.BffError
import sport.common.domain.ConfigState

/**
 * Behaviour:
 * 1. Emit [ConfigState.Loading] first.
 * 2. If the cache store is not enabled, emit [ConfigState.Error] with [BffError.Unavailable] and return.
 * 3. Otherwise call [ScreenService.webScreen]; on `Outcome.Success` emit
 *    [ConfigState.Success] with the [WebScreen]; on `Outcome.Failure` map to
 *    [BffError.ServerRequestError] keeping message+userMessage and emit [ConfigState.Error].
 */
class WebScreenLoader(
    private val host: ScreenFetcher,
    private val screenId: String,
) {
    suspend fun load(collector: FlowCollector<ConfigState<*>>) {
        // Loading always comes first, even when the store check then ends the flow.
        collector.emit(ConfigState.Loading)
        if (!host.cacheStore.isEnabled()) {
            // Returns before calling the service, so nothing else is emitted.
            collector.emit(ConfigState.Error(BffError.Unavailable(0)))
            return
        }
        when (val result = host.screenService.webScreen(screenId)) {
            is Outcome.Success -> collector.emit(
                ConfigState.Success(result.value),
            )
            is Outcome.Failure -> {
                // Only message and userMessage are carried over from the service error.
                val error = result.error
                collector.emit(
                    ConfigState.Error(
                        BffError.ServerRequestError(
                            message = error.message,
                            userMessage = error.userMessage,
                        ),
                    ),
                )
            }
        }
    }
}
