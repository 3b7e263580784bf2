package app.compose.flow

import app.compose.MonthRangeState
import app.url.MonthUrlResolver

/**
 * Passes the month resolver's selected index first, then the given index.
 */
suspend fun loadItemContinuation(source: E.E_2, resolver: MonthUrlResolver, index: Int) {
    // Throws ClassCastException unless the resolver's state is a MonthRangeState.
    val selected = (resolver.state as MonthRangeState).selectedIndex
    source.f(selected, index)
}
