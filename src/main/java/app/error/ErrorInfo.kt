package app.error

import sport.common.domain.BffError

/** The error a failed content load carries (what the error views show): the app's BFF error. */
typealias ErrorInfo = BffError
