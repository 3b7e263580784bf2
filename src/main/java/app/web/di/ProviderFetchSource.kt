/*
 * Adapts a DataFetcher to SourceFactory. Each returned flow is cold and runs one ProviderFetchFlow
 * fetch for the url on every collection. The fetchHeaders argument is not used.
 */
package app.web.di

import app.remote.DataFetcher
import app.remote.SourceFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import sport.common.domain.ConfigState

class ProviderFetchSource(private val provider: DataFetcher) : SourceFactory {
    override fun createSource(url: String, fetchHeaders: Boolean): Flow<ConfigState<*>> {
        return flow {
            ProviderFetchFlow(
                collector = this,
                provider = provider,
                url = url,
            ).collect()
        }
    }
}
