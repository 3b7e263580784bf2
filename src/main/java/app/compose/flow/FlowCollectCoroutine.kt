/*
 * Collects the flow X.q_2.Y builds from a lambda returning start into a ScrollSyncCollector,
 * passing 1 as its last argument.
 */
package app.compose.flow

import E.E_2
import X.W0_2

suspend fun flowCollectCoroutine(
    start: Int,
    target: rn.c_2,
    source: E_2,
    send: Int,
    state: W0_2<*>
) {
    X.q_2.Y { start }
        .collect(ScrollSyncCollector(target, source, send, start, state, 1))
}
