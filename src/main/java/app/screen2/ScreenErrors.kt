package app.screen2

import app.logging.ErrorLogger
import sport.common.domain.BffError
import sport.common.domain.ConfigState

/**
 * What ScreenFetcher's flows emit when a fetch throws: the throwable is recorded through
 * [errorLogger] and becomes an error state carrying its message.
 */
fun screenErrorToResult(error: Throwable, errorLogger: ErrorLogger): ConfigState<Nothing> {
    errorLogger.recordError(error)
    return ConfigState.Error(BffError.ExceptionError(error.message.toString()))
}
