package screens

import app.config.ConfigSource
import app.screen2.ErrorEventLogger
import app.screen2.ScreenFetcher
import app.screen2.ScreenLoadingFlow
import app.screen2.ScreenRepository
import app.screen2.ScreenSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sport.common.domain.ConfigState

/**
 * Definition bodies of the screen modules (app.di.modules.ScreenModule, DeepLinkModule); [id]
 * selects what is built: 27 the login screen's config source, 28 the screen repository (screens
 * by url through the ScreenSource's fetcher, loading first), 29 the ScreenSource over the screen service.
 */
class ScreenFactory(private val id: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (id) {
        27 -> ConfigSource()
        28 -> {
            val source = scope.get<ScreenSource>(ScreenSource::class) as ScreenFetcher
            @Suppress("UNCHECKED_CAST")
            ScreenRepository { url -> ScreenLoadingFlow(source, url).onEach(ErrorEventLogger(source)::handle).flowOn(source.dispatcher) as Flow<ConfigState<Any?>> }
        }
        29 -> ScreenFetcher(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
        else -> throw IllegalArgumentException("No screen definition $id")
    }
}
