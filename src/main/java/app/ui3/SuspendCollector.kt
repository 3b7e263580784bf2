/*
 * A hand-written two-argument suspend lambda that, on each invocation, calls emit on the owner's
 * events with Unit and then completes with Unit. It extends the coroutine runtime's internal
 * SuspendLambda, which is why the visibility checks are suppressed, and it follows that class's
 * label-based state machine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui3

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class SuspendCollector(
    private val owner: SuspendOwner,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), (Any?, Any?) -> Any? {

    // State machine position: 0 = not started, 1 = resumed after emitting
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SuspendCollector(owner, completion as Continuation<Any?>)

    /**
     * Each call makes a fresh instance through create and starts it, so repeated invocations never
     * share a label.
     */
    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(value, completion as Continuation<*>) as SuspendCollector).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.throwOnFailure()
                val flow = owner.events
                // label is set before emit so that if emit suspends, the later resume enters
                // branch 1 and only rethrows a failure.
                label = 1
                val collectResult = flow.emit(this, Unit)
                if (collectResult === suspended) return suspended
            }

            // Any label other than 0 or 1 means resume arrived without a prior invoke.
            1 -> result.throwOnFailure()
            else -> throw IllegalStateException(
                "call to 'resume' before 'invoke' with coroutine"
            )
        }
        return Unit
    }
}
