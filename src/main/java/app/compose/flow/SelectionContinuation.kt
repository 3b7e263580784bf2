package app.compose.flow

import app.compose.DateRangeState
import app.url.DateUrlResolver

suspend fun selectionContinuation(source: E.E_2, resolver: DateUrlResolver, index: Int) {
    // Throws ClassCastException unless the resolver's state is a DateRangeState.
    val selected = (resolver.state as DateRangeState).selectedIndex
    source.f(selected, index)
}
