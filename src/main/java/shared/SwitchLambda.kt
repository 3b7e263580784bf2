package shared

import app.remote.DataFetcher
import app.remote.SourceFactory
import app.web.di.DefinitionFactory
import links.LinkResolver
import links.LinkStore
import model.DefaultAttachment
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import repository.ContentCache
import repository.ContentLoader
import repository.ContentMapper
import repository.ContentRefresher
import repository.ContentRepository
import session.SessionStore
import usecase.MapContentUseCase
import usecase.ReadCacheUseCase
import usecase.RefreshContentUseCase
import webdata.WebRepository

/**
 * The web content graph's lambdas, chosen by [kind]: 22 is app.web.di.DataModule's module
 * declaration (the data fetcher DataModule also writes out beside it, the content source, mapper,
 * loader, repository, refresher and cache, their use cases, the memory store, the web repository,
 * the session store and the links, each built by the DefinitionFactory kind of the same type); 24
 * and 25 are the default deserializers of model.Element and model.Attachment for type names no
 * subclass is registered under: no element kind stands in for an unknown one (null: decoding
 * fails), an unknown attachment decodes as DefaultAttachment.
 */
class SwitchLambda(val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            22 -> {
                val module = p1 as Module
                module.single<DataFetcher>(definition = DefinitionFactory(1) as Definition<DataFetcher>)
                module.single<SourceFactory>(definition = DefinitionFactory(0) as Definition<SourceFactory>)
                module.single<ContentMapper>(definition = DefinitionFactory(2) as Definition<ContentMapper>)
                module.factory<MapContentUseCase>(definition = DefinitionFactory(3) as Definition<MapContentUseCase>)
                module.single<ContentCache>(definition = DefinitionFactory(4) as Definition<ContentCache>)
                module.factory<ReadCacheUseCase>(definition = DefinitionFactory(5) as Definition<ReadCacheUseCase>)
                module.single<ContentLoader>(definition = DefinitionFactory(6) as Definition<ContentLoader>)
                module.single<ContentRepository>(definition = DefinitionFactory(7) as Definition<ContentRepository>)
                module.single<ContentRefresher>(definition = DefinitionFactory(8) as Definition<ContentRefresher>)
                module.factory<RefreshContentUseCase>(definition = DefinitionFactory(9) as Definition<RefreshContentUseCase>)
                module.single<cache.MemoryStore>(definition = DefinitionFactory(10) as Definition<cache.MemoryStore>)
                module.single<WebRepository>(definition = DefinitionFactory(14) as Definition<WebRepository>)
                module.single<SessionStore>(definition = DefinitionFactory(19) as Definition<SessionStore>)
                module.single<LinkResolver>(definition = DefinitionFactory(20) as Definition<LinkResolver>)
                module.single<LinkStore>(definition = DefinitionFactory(23) as Definition<LinkStore>)
                return Unit
            }
            24 -> return null
            25 -> return DefaultAttachment.serializer()
            else -> throw IllegalArgumentException("No web content lambda of kind $kind")
        }
    }
}
