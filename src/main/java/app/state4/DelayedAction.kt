/*
 * Suspends for the given delay and then runs the callback. A zero or negative delay runs nothing.
 */
package app.state4

import kotlinx.coroutines.delay

class DelayedAction(
    private val delayMillis: Long,
    private val onDelayEnd: () -> Unit,
) {
    suspend operator fun invoke() {
        if (delayMillis > 0) {
            delay(delayMillis)
            onDelayEnd()
        }
    }
}
