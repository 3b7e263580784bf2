package errors

import sport.common.domain.BffError
import sport.common.errors.BffRequestError
import sport.common.errors.NoConnectionError

/** The error states the flows emit, under the names their callers use. */
typealias ErrorDetails = BffRequestError
typealias ServerError = BffError.ServerRequestError
typealias ErrorCause = NoConnectionError
typealias UnavailableError = BffError.Unavailable
