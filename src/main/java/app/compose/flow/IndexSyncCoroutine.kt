package app.compose.flow

import E.E_2
import X.W0_2

suspend fun indexSyncCoroutine(
    source: E_2,
    start: Int,
    send: Int,
    indexState: W0_2
) {
    // indexState must hold a Number, which is added to send, e.g. send 2 and index 4 give 6.
    source.j(start, send + (indexState.getValue() as Number).toInt())
}
