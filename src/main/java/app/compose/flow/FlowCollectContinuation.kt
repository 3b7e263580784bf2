/*
 * Builds a flow from a ListStateReader over the source, via X.q_2.Y and pn.u_2.k, then suspends
 * collecting it into a kind-0 ScrollPositionCollector.
 */
package app.compose.flow

import app.compose.state.ListStateReader

suspend fun flowCollectContinuation(
    source: E.E_2,
    index: Int,
    sizeState: X.W0_2<*>,
    selection: X.a0_2,
    items: h0.q_2<*>,
) {
    val positions = pn.u_2.k(X.q_2.Y(ListStateReader(source, 1)))
    positions.collect(ScrollPositionCollector(source, index, sizeState, selection, items, 0))
}
