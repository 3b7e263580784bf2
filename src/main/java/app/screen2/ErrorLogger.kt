/*
 * Turns the error of a ConfigState into text when the state is an Error, and does nothing with any
 * other state.
 */
package app.screen2

import sport.common.domain.ConfigState
import sport.common.domain.ConfigState.Error as ErrorResult

internal class ErrorLogger {
    suspend fun log(value: ConfigState<*>) {
        when (value) {
            is ErrorResult -> value.error.toString()
            else -> ""
        }
    }
}
