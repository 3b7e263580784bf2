package app.errors

import sport.common.domain.BffError
import sport.common.errors.BffRequestError

/** The error states the web content flow emits, under the names it uses. */
typealias ErrorDetail = BffRequestError
typealias ErrorCode = BffError.Unavailable
typealias RemoteError = BffRequestError
typealias UnsupportedSourceError = BffError.Unavailable
