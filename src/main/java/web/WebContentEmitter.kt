/*
 * Emits exactly one ConfigState for a web path. The result is an error with code 0 when the
 * OfferRepository resolved from Koin is not enabled. Otherwise the web service result is mapped to
 * a success or to an error detail.
 */
package web

import app.errors.ErrorCode
import app.errors.ErrorDetail
import offers.OfferRepository
import app.result.ApiFailure
import app.result.ApiSuccess
import kotlinx.coroutines.flow.FlowCollector
import org.koin.java.KoinJavaComponent
import webdata.WebRepository
import sport.common.domain.ConfigState
import sport.common.domain.ConfigState.Error as ErrorResult
import sport.common.domain.ConfigState.Success as SuccessResult

internal suspend fun FlowCollector<ConfigState<*>>.emitWebContent(owner: WebRepository, path: String) {
    // The repository is looked up in the global Koin context on every call, so Koin must be
    // started before this runs.
    val state = if (!KoinJavaComponent.get<OfferRepository>(OfferRepository::class.java).isEnabled()) {
        ErrorResult(ErrorCode(0))
    } else {
        // A failure keeps its userMessage, and its message gets the requested path appended after
        // "url:".
        when (val result = owner.webService.webContent(path)) {
            is ApiSuccess -> SuccessResult(result.value)
            is ApiFailure -> ErrorResult(
                ErrorDetail(
                    message = "${result.error.message} url: $path",
                    userMessage = result.error.userMessage
                )
            )
        }
    }
    emit(state)
}
