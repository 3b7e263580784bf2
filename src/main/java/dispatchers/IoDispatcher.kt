package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The app's dispatcher for blocking file and network work (the start's unqualified CoroutineDispatcher). */
object IoDispatcher {
    val instance: CoroutineDispatcher = Dispatchers.IO
}
