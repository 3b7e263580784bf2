/*
 * Reads a throwable's string form; for any kind other than 0 or 1 it also reads the message, and
 * invoke returns Unit.
 */
package app.survey2

internal class RetryErrorHandler(private val kind: Int = 2) {
    operator fun invoke(throwable: Throwable) {
        when (kind) {
            0 -> {
                throwable.toString()
            }
            1 -> {
                throwable.toString()
            }
            else -> {
                throwable.message
                throwable.toString()
            }
        }
    }
}
