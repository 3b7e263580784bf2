/*
 * Suspend lambda, written as a two-stage state machine, that passes the owner's anchor state, the
 * Expanded target and the tracker's current velocity to a material3 helper. invoke builds a fresh
 * instance through create, so stage starts at 0, and runs it at once. If the helper suspends,
 * COROUTINE_SUSPENDED is returned and the later resume enters stage 1.
 */
package app.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class SheetExpandCoroutine(
    val owner: SheetOwner,
    completion: Continuation<Unit>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private var stage = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return SheetExpandCoroutine(owner, completion as Continuation<Unit>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return create(p1, p2).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (stage) {
            0 -> {
                CoroutineUtils.throwOnFailure(result)
                // stage is advanced before the call, so a resume after suspension goes to stage 1
                // instead of repeating the call.
                stage = 1
                val anchorState = owner.anchorState
                if (androidx.compose.material3.internal.a_2.b(anchorState, SheetValue.Expanded, anchorState.tracker.currentVelocity(), this) == suspended) {
                    return suspended
                }
            }
            // Stage 1 only rethrows a failure carried in the resume result, then completes with
            // Unit.
            1 -> CoroutineUtils.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
