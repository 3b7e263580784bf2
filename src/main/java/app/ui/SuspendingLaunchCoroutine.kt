/*
 * Suspend lambda with the same two-stage shape, driving owner.settle. Stage 0 calls settle and
 * either finishes at once or returns COROUTINE_SUSPENDED. The resume lands in stage 1, which only
 * rethrows a failure.
 */
package app.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class SuspendingLaunchCoroutine(
    val owner: SheetOwner,
    completion: Continuation<Unit>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private var stage = 0

    /**
     * Each launch gets its own instance, so its stage counter starts at 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return SuspendingLaunchCoroutine(owner, completion as Continuation<Unit>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return create(p1, p2).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (stage) {
            0 -> {
                CoroutineUtils.throwOnFailure(result)
                // stage is set first so the resume skips the call and goes straight to the failure
                // check.
                stage = 1
                if (owner.settle(this) == suspended) {
                    return suspended
                }
            }
            1 -> CoroutineUtils.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
