package sport.common.errors

/** An error known only by its message. */
data class GenericError(val message: String)

/** The device is offline; code tells which request gave up. */
data class NoConnectionError(val code: Int)

/** A BFF error body: the message to log and the one to show. */
data class BffRequestError(val message: String, val userMessage: String)
