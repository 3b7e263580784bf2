/*
 * A ConfigState failure that wraps an error value of any type.
 */
package sport.common.domain

data class ErrorResult(val error: Any?) : ConfigState(false) {
    override fun toString(): String = "Error(error=$error)"
}
