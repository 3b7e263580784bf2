package app.remote

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import sport.common.domain.ConfigState
import app.logging.ErrorLogger

class UrlRepository(
    val source: DataFetcher,
    private val scope: CoroutineDispatcher,
    val logger: ErrorLogger,
) : SourceFactory {

    override fun createSource(url: String, useCache: Boolean): Flow<ConfigState<*>> {
        // The fetch runs on the given dispatcher. Each result passes TimelineEventHandler (prints an
        // error, logs unknown timeline items). The catch sits after flowOn, so it handles
        // exceptions thrown during the fetch: they are emitted as an Error state.
        return flow {
            UrlFlowCollector(useCache, this@UrlRepository, url)(this)
        }.onEach { TimelineEventHandler(this@UrlRepository, null).invoke(it, null) }
            .flowOn(scope)
            .catch { emit(ConfigState.Error(it)) }
    }
}
