package web

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object WebUtils {
    /** The activity a context belongs to, unwrapping ContextWrappers; throws when there is none. */
    fun findActivity(context: Context): Activity {
        var current: Context = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        throw IllegalStateException("No Activity found for context $context")
    }
}
