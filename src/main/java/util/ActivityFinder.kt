package util

import android.content.Context
import androidx.activity.ComponentActivity
import app.util.findActivity

/** Finds the ComponentActivity a context belongs to (unwrapping ContextWrappers). */
object ActivityFinder {
    fun findActivity(context: Context): ComponentActivity = context.findActivity() as ComponentActivity
}
