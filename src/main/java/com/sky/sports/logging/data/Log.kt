package com.sky.sports.logging.data

/**
 * The app's logger: one message (optionally with a tag) per line, written to Android's log.
 */
object Log {
    private const val TAG = "SkySports"

    fun d(message: String) { android.util.Log.d(TAG, message) }
    fun d(tag: String, message: String) { android.util.Log.d(tag, message) }
    fun i(message: String) { android.util.Log.i(TAG, message) }
    fun e(message: String) { android.util.Log.e(TAG, message) }
}
