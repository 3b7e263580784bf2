/*
 * Passes the flow X.q_2.Y builds around a ScrollStateReader through pn.u_2.k, then collects it
 * with an IndexChangeCollector given source, start, state, value and holder.
 */
package app.compose.flow

import E.E_2
import X.W0_2
import X.a0_2
import h0.q_2
import scrollstate.ScrollStateReader

suspend fun mappedFlowCoroutine(
    source: E_2,
    start: Int,
    state: W0_2,
    value: a0_2,
    holder: q_2
) {
    pn.u_2.k(
        X.q_2.Y(
            ScrollStateReader(source, 2)
        )
    ).collect(IndexChangeCollector(source, start, state, value, holder, 1))
}
