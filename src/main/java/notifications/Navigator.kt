package notifications

import android.content.Context

/** Notification permission: ask for it, tell whether notifications are on, open their settings. */
interface Navigator {
    fun requestPermission(applicationContext: Context)
    fun openSettings(applicationContext: Context)
    fun isEnabled(applicationContext: Context): Boolean
}
