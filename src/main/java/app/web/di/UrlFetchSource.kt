/*
 * Adapts an AsyncLoader to SourceResolver. Each collection of the returned cold flow runs one
 * UrlFetchFlow load for the url, and fetchHeaders is not used.
 */
package app.web.di

import app.streams.AsyncLoader
import app.streams.SourceResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import sport.common.domain.ConfigState

class UrlFetchSource(private val service: AsyncLoader) : SourceResolver {
    override fun resolve(url: String, fetchHeaders: Boolean): Flow<ConfigState<*>> {
        return flow {
            UrlFetchFlow(
                collector = this,
                service = service,
                url = url,
            ).collect()
        }
    }
}
