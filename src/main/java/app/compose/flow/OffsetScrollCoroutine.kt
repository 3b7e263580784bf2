package app.compose.flow

import E.E_2
import X.e0_2

suspend fun offsetScrollCoroutine(
    source: E_2,
    start: Int,
    send: Int,
    offsetProvider: e0_2
) {
    // The offset is read at call time and added to send, e.g. send 3 with offset 2 gives 5.
    source.f(start, send + offsetProvider.f())
}
