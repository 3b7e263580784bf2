// Stand-in for kotlinx.coroutines' internal handleUncaughtCoroutineException (scrambled h5.i_2.s): hands the exception to the current thread's uncaught-exception handler.
package h5

import kotlin.coroutines.CoroutineContext

object i_2 {
    @JvmStatic
    fun s(@Suppress("UNUSED_PARAMETER") context: CoroutineContext, exception: Throwable) {
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler ?: Thread.getDefaultUncaughtExceptionHandler()
        if (handler != null) handler.uncaughtException(thread, exception) else throw exception
    }
}
