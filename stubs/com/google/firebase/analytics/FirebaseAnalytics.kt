// Stand-in for Firebase Analytics (not served): keeps the collection flag and the logged events
// (name and parameters) so tests can read them. Sends nothing.
package com.google.firebase.analytics

import android.os.Bundle
import com.google.firebase.Firebase

class FirebaseAnalytics private constructor() {
    var collectionEnabled: Boolean = true
        private set
    val loggedEvents = mutableListOf<Pair<String, Bundle?>>()

    fun setAnalyticsCollectionEnabled(enabled: Boolean) { collectionEnabled = enabled }
    fun logEvent(name: String, params: Bundle?) { loggedEvents.add(name to params) }

    object Event { const val SCREEN_VIEW = "screen_view" }
    object Param {
        const val SCREEN_NAME = "screen_name"
        const val CONTENT = "content"
        const val CONTENT_TYPE = "content_type"
    }

    companion object {
        internal val instance = FirebaseAnalytics()
    }
}

class ParametersBuilder {
    val bundle = Bundle()
    fun param(key: String, value: String) { bundle.putString(key, value) }
}

val Firebase.analytics: FirebaseAnalytics get() = FirebaseAnalytics.instance

inline fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) {
    logEvent(name, ParametersBuilder().apply(block).bundle)
}
