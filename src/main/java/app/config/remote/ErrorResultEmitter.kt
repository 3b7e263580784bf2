package app.config.remote

import kotlinx.coroutines.flow.FlowCollector
import sport.common.domain.ConfigState
import sport.common.domain.ConfigState.Error as ErrorResult
import sport.common.errors.GenericError

/**
 * Emits an [ErrorResult] to the flow collector with the error message.
 */
class ErrorResultEmitter {
    /**
     * Emits an [ErrorResult] containing the message of [e]; prints [e] first when [printError] is set.
     */
    suspend fun emitError(
        collector: FlowCollector<ConfigState<*>>,
        e: Throwable,
        printError: Boolean = false,
    ) {
        if (printError) {
            // Goes to standard output only; the emitted error carries just the message.
            println(e)
        }
        // A null message becomes the text "null" rather than failing.
        val errorMessage = e.message.toString()
        collector.emit(ErrorResult(GenericError(errorMessage)))
    }
}
