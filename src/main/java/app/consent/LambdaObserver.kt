package app.consent

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * [Observer] that forwards every value to [function]. Two such observers are equal when they
 * wrap the same function.
 */
class LambdaObserver<T>(
    private val function: (T) -> Unit,
) : Observer<T>,
        FunctionAdapter {

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    /**
     * Any Observer that is also a FunctionAdapter with an equal delegate counts as equal, so
     * hashCode must stay the function's hash.
     */
    override fun equals(other: Any?): kotlin.Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): kotlin.Int = function.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
