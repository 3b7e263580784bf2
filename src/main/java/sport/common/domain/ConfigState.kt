package sport.common.domain

/**
 * The state of content being loaded: [Loading], then [Success] with the data or [Error] with what
 * went wrong (a [BffError], a Throwable or another error value).
 */
sealed class ConfigState<out T>(val isLoadingState: Boolean) {
    object Loading : ConfigState<Nothing>(true) {
        override fun toString(): String = "Loading"
    }

    data class Success<out T>(val data: T, val isLoading: Boolean = false) : ConfigState<T>(false)

    data class Error(val error: Any?) : ConfigState<Nothing>(false)
}
