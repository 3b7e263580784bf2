package app.compose.flow

import E.E_2
import X.a0_2
import X.e0_2
import selection.SelectedItem

suspend fun stateUpdateCoroutine(
    source: E_2,
    start: Int,
    send: Int,
    offsetProvider: e0_2,
    state: a0_2,
    locales: SelectedItem
) {
    source.f(start, send + offsetProvider.f())
    // The state is set only after the scroll call has returned.
    state.setValue(locales)
}
