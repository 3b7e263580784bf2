/*
 * Crash reporting contract, also a Tracker, that records exceptions and log messages.
 */
package com.sky.sport.interfaces.crashreporter

import com.sky.sport.interfaces.trackers.Tracker

interface CrashReporter : Tracker {
    fun recordException(throwable: Throwable)
    fun recordLog(msg: String)
}
