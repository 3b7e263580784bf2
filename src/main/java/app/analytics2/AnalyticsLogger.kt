/*
 * When enabled is true, sends text to the crash handler's main executor as a LogTask stamped with
 * milliseconds since its startTime, and sends playback bundles as a "video_playback" event; an
 * IllegalStateException from either path is caught and dropped, and false makes both calls no-ops.
 */
package app.analytics2

import android.os.Bundle
import crash.CrashHandler
import crash.LogTask
import tracking.AnalyticsHolder
import util.CoroutineUtils

class AnalyticsLogger(val enabled: Boolean) {
    fun log(stringToLog: String) {
        if (enabled) {
            try {
                val crashHandler: CrashHandler = CoroutineUtils.instance().crashHandler
                // Timestamp is relative to the handler's start time
                val elapsed = System.currentTimeMillis() - crashHandler.startTime
                // Queued as a task, so the write runs on that executor rather than the caller's
                // thread.
                crashHandler.executors.main.submit(LogTask(crashHandler, elapsed, stringToLog))
            } catch (ignored: IllegalStateException) {
                ignored.toString()
            }
        }
    }

    fun logVideoPlayback(bundle: Bundle?) {
        if (enabled) {
            try {
                AnalyticsHolder.get().logEvent("video_playback", bundle)
            } catch (ignored: IllegalStateException) {
                ignored.toString()
            }
        }
    }

    companion object {
        init {
            AnalyticsLogger::class.simpleName
        }
    }
}
