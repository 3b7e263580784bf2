/*
 * Emits an increasing attempt count 1, 2, 3 and so on, waiting delaySeconds after each emit, until
 * the collecting coroutine is cancelled.
 */
package app.survey2

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class RetryEmitter(private val collector: FlowCollector<Int>, private val delaySeconds: Int) {
    suspend fun invoke() {
        var i = 1
        collector.emit(i)
        // The product is computed as an Int, so 5 seconds gives 5000 ms.
        delay((delaySeconds * 1000).toLong())
        while (true) {
            i++
            collector.emit(i)
            delay((delaySeconds * 1000).toLong())
        }
    }
}
