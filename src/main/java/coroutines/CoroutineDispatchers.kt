package coroutines

import dispatchers.IoDispatcher
import kotlinx.coroutines.CoroutineDispatcher

/** Holder of the app's background dispatcher (dispatchers.IoDispatcher's). */
object CoroutineDispatchers {
    val dispatcher: CoroutineDispatcher
        get() = IoDispatcher.instance
}
