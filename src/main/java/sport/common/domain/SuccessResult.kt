/*
 * A ConfigState success that carries any data and can be flagged as still loading.
 */
package sport.common.domain

data class SuccessResult(val data: Any?, val isLoading:Boolean = false) : ConfigState(false) {
    override fun toString(): String = "Success(data=$data, isLoading=$isLoading)"
}
