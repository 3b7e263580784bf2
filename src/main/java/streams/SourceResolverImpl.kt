package streams

import app.logging.ErrorLogger
import app.streams.AsyncLoader
import app.streams.SourceResolver
import app.web.di.UrlFetchFlow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import sport.common.domain.ConfigState

/**
 * The [SourceResolver] over [loader] (app.di6.ModuleFactory(14)): each collection loads the source's
 * states on [dispatcher]; an error state is logged to [errorLogger].
 */
class SourceResolverImpl(
    private val loader: AsyncLoader,
    private val dispatcher: CoroutineDispatcher,
    private val errorLogger: ErrorLogger,
) : SourceResolver {
    override fun resolve(source: String, flag: Boolean): Flow<ConfigState<*>> =
        flow { UrlFetchFlow(collector = this, service = loader, url = source).collect() }
            .onEach { state -> if (state is ConfigState.Error) errorLogger.log("Source $source failed: $state") }
            .flowOn(dispatcher)
}
