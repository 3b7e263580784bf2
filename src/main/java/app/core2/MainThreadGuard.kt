/*
 * Checks that the caller runs on the Android main thread by comparing the current thread with the
 * main Looper's thread. Off the main thread it logs an IllegalStateException instead of throwing
 * it, and returns false.
 */
package app.core2

import android.os.Looper
import app.logging.ErrorLogger

class MainThreadGuard(
    private val errorReporter: ErrorLogger
) {
    private val mainLooperProvider: () -> Looper = { Looper.getMainLooper() }

    fun checkMainThread(): Boolean {
        val mainLooper = mainLooperProvider()
        val isMainThread = Thread.currentThread() == mainLooper.getThread()

        if (!isMainThread) {
            val exception = IllegalStateException("Not on main thread when expected")
            errorReporter.log(exception)
            return false
        }
        return true
    }
}
