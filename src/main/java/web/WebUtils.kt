package web

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import java.util.UUID

object WebUtils {
    /**
     * The sign-in page's URL for one sign-in: [authUrl] asked to come back to [redirectUri] (when
     * given) and tagged with the sign-in's [sessionId].
     */
    fun buildAuthUrl(authUrl: String, redirectUri: String?, sessionId: UUID): String {
        val builder = Uri.parse(authUrl).buildUpon()
        if (redirectUri != null) builder.appendQueryParameter("redirect_uri", redirectUri)
        return builder.appendQueryParameter("session_id", sessionId.toString()).build().toString()
    }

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
