package outcome

/** The result of a call: [Success] ([Ok]) with its value or [Failure] ([Err]) with its error. */
sealed class Outcome<out T, out E> {
    data class Success<out T>(val value: T) : Outcome<T, Nothing>()

    data class Failure<out E>(val error: E) : Outcome<Nothing, E>()
}

/** The name most callers give [Outcome.Success]. */
typealias Ok<T> = Outcome.Success<T>

/** The name most callers give [Outcome.Failure]. */
typealias Err<E> = Outcome.Failure<E>
