package player.session

import app.player.flow.FlowController
import pn.k_2
import pn.u_2

/** Collects the flow returned by [block] with a [CollectAction] bound to [controller]. */
suspend fun PlayerStateSuspendLambda(block: () -> Any?, controller: FlowController) {
    // If block returns anything other than a k_2, the cast throws before any collection starts.
    val flow = block() as k_2
    u_2.i(flow, CollectAction(controller, null))
}
