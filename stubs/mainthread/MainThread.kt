// Stand-in for the Brightcove Player SDK's main-thread scheduler (scrambled RxAndroid-style internals, not
// served on Maven), named by app/core/FlagReader.kt: runs work on the main looper.
package mainthread

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

object MainThread {
    @JvmStatic
    fun scheduler(): Executor {
        val handler = Handler(Looper.getMainLooper())
        return Executor { command -> handler.post(command) }
    }
}
