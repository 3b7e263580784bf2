package web

import app.remote.DataFetcher
import app.streams.AsyncLoader
import app.web.di.DataFetcherImpl

/** The stream loader app.di.modules3.DiModuleBlock(21) registers (app.di6.ModuleFactory(28)): loads the URL's body through [fetcher]. */
class UrlFetchSourceImpl(private val fetcher: DataFetcher = DataFetcherImpl()) : AsyncLoader {
    override suspend fun load(episodeType: String): Any? = fetcher.fetchData(episodeType)
}
