// Stand-in for Adobe Mobile Core's log (not served) under the name decompiled app/app/shared/SharedHelpers.kt gives it: writes to Logcat.
package logging

import android.util.Log

object DebugLog {
    private const val TAG = "Assurance"

    fun debug(message: String) { Log.d(TAG, message) }

    fun warning(message: String) { Log.w(TAG, message) }

    fun error(message: String) { Log.e(TAG, message) }
}
