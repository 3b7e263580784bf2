package app.coroutines

import app.flowscope.ScopeWrapper
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Starts [block] on [receiver] at once, in the calling thread, completing through the scope's
 * continuation: answers the block's result, or COROUTINE_SUSPENDED when it suspended.
 */
fun <R> ScopeWrapper.startUndispatchedOrReturn(receiver: R, block: suspend R.() -> Unit): Any? =
    block.startCoroutineUninterceptedOrReturn(receiver, continuation)
