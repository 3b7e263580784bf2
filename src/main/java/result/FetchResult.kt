package result

import sport.common.errors.BffRequestError

/** One URL fetch: the loaded value, or the BFF error (message and user message) it failed with. */
sealed class FetchResult {
    data class Success(val value: Any?) : FetchResult()

    data class Failure(val value: BffRequestError) : FetchResult()
}
