/*
 * Exposes three screen requests as cold flows of ScreenResult, each run on the injected
 * dispatcher. Screen and preference requests come from ScreenResultFlow and PreferenceSearchFlow,
 * and each value they emit also goes to the handle method of an ErrorEventLogger built from this
 * fetcher. Web screens call screenService directly and map its Outcome. In all three, an upstream
 * exception is caught and emitted as one final value from screenErrorToResult, which is given
 * preferenceStore as its error logger.
 */
package app.screen2

import com.sky.sport.common.domain.screen.EntityPreferenceScreen
import com.sky.sport.screen.data.ScreenService
import com.sky.sport.screen.domain.Screen
import com.sky.sport.screen.domain.WebScreen
import app.streaming.domain.AppConfigStore as ConfigStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.logging.ErrorLogger
import offers.OfferRepository
import outcome.Outcome
import app.core2.MainThreadGuard
import sport.common.domain.ConfigState as ScreenResult

class ScreenFetcher(
    val screenService: ScreenService,
    val dispatcher: CoroutineDispatcher,
    val preferenceStore: ErrorLogger,
    val cacheStore: OfferRepository,
    val configStore: ConfigStore,
    val jsonDecoder: MainThreadGuard,
) : ScreenSource {
    @Suppress("UNCHECKED_CAST")
    override fun fetchScreen(url: String): Flow<ScreenResult<Screen>> {
        // catch sits after flowOn, so it runs in the collector's context and handles only failures
        // from upstream stages, not exceptions thrown by the collector itself.
        return (ScreenResultFlow(this, url).onEach(ErrorEventLogger(this)::handle) as Flow<ScreenResult<Screen>>)
            .flowOn(dispatcher)
            .catch { error ->
                emit(screenErrorToResult(error = error, errorLogger = preferenceStore))
            }
    }

    @Suppress("UNCHECKED_CAST")
    override fun fetchPreferenceScreens(url: String): Flow<ScreenResult<EntityPreferenceScreen>> {
        return (PreferenceSearchFlow(this, url).onEach(ErrorEventLogger(this)::handle) as Flow<ScreenResult<EntityPreferenceScreen>>)
            .flowOn(dispatcher)
            .catch { error ->
                emit(
                    value =
                        screenErrorToResult(
                            error = error,
                            errorLogger = preferenceStore,
                        ),
                )
            }
    }

    override fun fetchWebScreen(url: String): Flow<ScreenResult<WebScreen>> =
        flow { emit(screenService.webScreen(url)) }
            .map { result -> when (result) { is Outcome.Failure -> ScreenResult.Error(result.error); is Outcome.Success -> ScreenResult.Success(result.value) } }
            .flowOn(dispatcher)
            .catch { error ->
                emit(screenErrorToResult(error = error, errorLogger = preferenceStore))
            }

}
