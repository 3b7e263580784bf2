// Stand-in for the player SDK's logging switch (not served): when enabled, lines go to android.util.Log.
package com.sky.core.player.sdk.logging

import android.util.Log

/** The SDK's log: off unless [enabled]; [delegate] writes each line. */
object CvsdkLog {
    @JvmField var enabled: Boolean = false
    @JvmField var delegate: LogDelegate = LogDelegate()
}

/** Writes one line at an android.util.Log priority, with the throwable's trace when there is one. */
open class LogDelegate {
    open fun println(priority: Int, tag: String, throwable: Throwable?, message: String) {
        Log.println(priority, tag, if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable))
    }
}

/** The log tag of the calling class: its simple name. */
fun Any.getLogger(): String = javaClass.simpleName
