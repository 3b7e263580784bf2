/*
 * An error state that carries the ErrorType to show; data class equality relies on that type's
 * equals.
 */
package app.error

data class ErrorScreen(
    val errorType: ErrorType,
) : ErrorState()
