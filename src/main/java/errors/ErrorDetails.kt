package errors

/** A failed fetch as a screen's error state holds it: the message to log and the one to show. */
data class ErrorDetails(val errorMessage: String, val userErrorMessage: String)
