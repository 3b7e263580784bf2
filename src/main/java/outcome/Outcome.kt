package outcome

/** The result of a call: [Ok] with its value or [Err] with its error. */
sealed class Outcome<out T, out E>

data class Ok<out T>(val value: T) : Outcome<T, Nothing>()

data class Err<out E>(val error: E) : Outcome<Nothing, E>()
