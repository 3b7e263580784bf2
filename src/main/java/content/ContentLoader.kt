package content

import kotlinx.coroutines.flow.Flow
import request.ContentRequest
import sport.common.domain.ConfigState

/**
 * Loads the content of [request] from [repository], which may answer it in several parts
 * (pages); the parts are merged as they come with [mergeResults].
 */
interface ContentLoader {
    val request: ContentRequest
    val repository: Repository

    fun interface Repository {
        fun load(request: ContentRequest): Flow<Any?>
    }
}

/**
 * Merges a part into what was received so far: two loaded lists join in order; anything else
 * (a loading or failed part, or content that is not a list) replaces what was there.
 */
fun mergeResults(accumulator: Any?, value: Any?): Any? {
    if (accumulator is ConfigState.Success<*> && value is ConfigState.Success<*>) {
        val received = accumulator.data
        val part = value.data
        if (received is List<*> && part is List<*>) {
            return ConfigState.Success(received + part, value.isLoading)
        }
    }
    return value
}
