package com.sky.sports.logging.data

/** The app's logger: one message (optionally with a tag) per call, at the level the call names. */
object Log {
    private const val TAG = "App"

    fun d(message: String) { android.util.Log.d(TAG, message) }
    fun d(tag: String, message: String) { android.util.Log.d(tag, message) }
    fun i(message: String) { android.util.Log.i(TAG, message) }
    fun w(message: String) { android.util.Log.w(TAG, message) }
    fun e(message: String) { android.util.Log.e(TAG, message) }
}
