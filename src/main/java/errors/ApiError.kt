package errors

/** A failed API call, described by a message. */
data class ApiError(val message: String)
