package errors

/** An error known only by its message. */
data class MessageError(val message: String)
