/*
 * Implements ErrorLogger on the Crashlytics instance from FirebaseWrapper. It forwards log
 * messages and exceptions, and it stores the collection switch under the "FirebaseCrashlytics"
 * preference key before turning Crashlytics collection on or off.
 */
package crashreporting

import android.content.SharedPreferences
import app.firebase.FirebaseWrapper
import app.logging.ErrorLogger

class CrashReporter(private val prefs: SharedPreferences, private val wrapper: FirebaseWrapper):
    ErrorLogger {
    override fun log(msg: String) {
        wrapper.crashlytics.log(msg)
    }

    override fun recordError(throwable: Throwable) {
        wrapper.crashlytics.recordException(throwable)
    }

    /**
     * Writes false to preferences and turns off collection via setCrashlyticsCollectionEnabled.
     */
    override fun disable() {
        persistEnabled(false)
        wrapper.crashlytics.setCrashlyticsCollectionEnabled(false)
    }

    /**
     * Restoring is the same as enabling: it persists true and turns collection back on.
     */
    override fun restore() = enable()

    override fun enable() {
        persistEnabled(true)
        wrapper.crashlytics.setCrashlyticsCollectionEnabled(true)
    }

    override val isEnabled: Boolean get() = true

    /**
     * apply() commits the in-memory preferences at once and writes to disk asynchronously, so no
     * write error reaches the caller.
     */
    fun persistEnabled(value: Boolean) {
        prefs
            .edit()
            .putBoolean("FirebaseCrashlytics", value)
            .apply()
    }
}
