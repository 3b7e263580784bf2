package app.web.di

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * The thread context elements installed for [context] and, beside each, the value it replaced
 * (kotlinx's own ThreadState is private to its file), kept in install order.
 */
class ThreadState(val context: CoroutineContext) {
    val values = ArrayList<Any?>()
    val elements = ArrayList<ThreadContextElement<*>>()

    fun append(element: ThreadContextElement<*>, value: Any?) {
        values.add(value)
        elements.add(element)
    }
}
