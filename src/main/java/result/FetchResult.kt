package result

/** A fetch's result: [Success] with the decoded content, or [Failure] with the decoded error body. */
sealed class FetchResult<out T, out E> {
    data class Success<out T>(val value: T) : FetchResult<T, Nothing>()

    data class Failure<out E>(val value: E) : FetchResult<Nothing, E>()
}
