/*
 * Runs one fetch for a URL and emits a single ConfigState to the collector. The state is Error
 * when caching is off. Otherwise it is Success with the fetched value, or Error holding a
 * RemoteError built from the BffError's message and user message.
 */
package app.remote

import kotlinx.coroutines.flow.FlowCollector
import sport.common.domain.ConfigState
import sport.common.domain.ConfigState.Error as ErrorResult
import sport.common.domain.ConfigState.Success as SuccessResult
import result.FetchResult
import sport.common.domain.BffError
import app.errors.RemoteError
import app.errors.UnsupportedSourceError

internal class UrlFlowCollector(
    private val useCache: Boolean,
    private val repository: UrlRepository,
    private val url: String,
) {

    suspend operator fun invoke(collector: FlowCollector<ConfigState<*>>) {
        // With useCache false, no request is made and the collector receives an
        // UnsupportedSourceError.
        val result = if (!useCache) {
            ErrorResult(UnsupportedSourceError(0))
        } else {
            // DataFetcher is a Java interface, so its result comes back untyped.
            when (val fetchResult = repository.source.fetchData(url) as FetchResult<*, BffError>) {
                is FetchResult.Success -> SuccessResult(fetchResult.value)
                is FetchResult.Failure -> ErrorResult(
                    RemoteError(
                        fetchResult.value.message,
                        fetchResult.value.userMessage
                    )
                )
            }
        }
        // If fetchData throws, nothing is emitted and the exception propagates out of invoke.
        collector.emit(result)
    }
}
