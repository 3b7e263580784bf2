package com.sky.sports.logging.data

/** The app's logger: one message per call, at the level the call names, under one tag. */
object Log {
    private const val TAG = "SkySports"

    fun d(message: String) {
        android.util.Log.d(TAG, message)
    }

    fun i(message: String) {
        android.util.Log.i(TAG, message)
    }

    fun w(message: String) {
        android.util.Log.w(TAG, message)
    }

    fun e(message: String) {
        android.util.Log.e(TAG, message)
    }
}
