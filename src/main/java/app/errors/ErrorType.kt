package app.errors

/** Why the timeline could not be loaded, as its list shows it: no connection, an error the BFF sent, or a BFF that can't be reached. */
sealed interface ErrorType

/** The device has no internet connection. */
object ErrorNoInternet : ErrorType

/** The BFF answered with an error; [message] is its text. */
data class ErrorBff(val message: String) : ErrorType

/** The BFF could not be reached. */
object ErrorBffUnreachable : ErrorType
