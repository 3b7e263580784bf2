package app.config2

import app.streaming.domain.InitResponse

/** The streaming init (geo) config, or the plain error text the server sent instead. */
sealed class ApiResult {
    data class Success(val data: InitResponse) : ApiResult()
    data class Failure(val error: String) : ApiResult()
}
