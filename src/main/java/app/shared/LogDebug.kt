package app.shared

import com.sky.sports.logging.data.Log

/** Writes a debug line to the app's log. */
fun logDebug(message: String) {
    Log.d(message)
}
