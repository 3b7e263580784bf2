/*
 * Suspends collecting a flow that X.q_2.Y builds from a lambda returning scope, passing each value
 * to a kind-0 StateScrollCollector.
 */
package app.compose.flow

suspend fun indexFlowContinuation(
    scope: Int,
    events: rn.c_2,
    state: E.E_2,
    extra: Int,
    owner: X.W0_2<*>,
) {
    val expectedIndex = scope
    X.q_2.Y { expectedIndex }.collect(StateScrollCollector(events, state, extra, scope, owner, 0))
}
