package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The activity this context belongs to: unwraps ContextWrappers until it reaches one. */
fun Context.findActivity(): Activity {
    var context: Context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    throw IllegalStateException("No activity found for this context")
}
