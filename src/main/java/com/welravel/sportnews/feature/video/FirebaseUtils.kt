package com.welravel.sportnews.feature.video

import android.util.Log
import com.welravel.sportnews.feature.java_script.EventType
import com.welravel.sportnews.feature.java_script.model.Widget

/**
 * Reports web-widget video problems. The crash-reporting SDK is not part of this build, so the
 * reports go to the log.
 */
class FirebaseUtils {
    fun reportError(message: String) {
        Log.e(TAG, message)
    }

    fun logMissingEntitlements() {
        Log.w(TAG, "Video widget clicked before its entitlements were known")
    }

    fun logWidgetEvent(widget: Widget?, eventType: EventType) {
        Log.i(TAG, "${eventType.name}: $widget")
    }

    fun logException(exception: Exception, eventType: EventType) {
        Log.e(TAG, "${eventType.name}: $exception")
    }

    private companion object {
        const val TAG = "WebWidget"
    }
}
