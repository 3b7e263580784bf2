/*
 * Wraps one run of the owner's inputBlock as a resumable coroutine. invoke builds a fresh instance
 * through create and starts it with a successful Unit result. invokeSuspend then hands the owner
 * and this continuation to the block. label tracks progress: 0 before the block is called, 1
 * after, so a later resume only rethrows any failure and finishes with Unit.
 */
package app.ui.input

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import mn.C_2 as CoroutineScope

// Coroutine that runs the owner's input block once, with the owner as receiver.
class SuspendInvoker(val owner: SuspendingInputNode, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0
    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return SuspendInvoker(owner, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val coroutine = create(p1 as CoroutineScope?, p2 as Continuation<*>)
        return (coroutine as SuspendInvoker).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val ret = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            } else {
                result.getOrThrow()
            }
        } else {
            result.getOrThrow()
            val node = owner
            val block = node.inputBlock
            // Set before calling the block, so that when the block suspends and later resumes this
            // continuation, invokeSuspend takes the label 1 branch instead of running the block a
            // second time.
            label = 1
            if (block.invoke(node, this) === ret) {
                return ret
            }
        }
        return Unit
    }
}
