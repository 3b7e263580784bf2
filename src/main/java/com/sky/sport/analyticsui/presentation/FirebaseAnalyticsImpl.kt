/*
 * Wraps the Firebase Analytics instance. Collection can be switched on or off, and screen views
 * are logged as SCREEN_VIEW events with name, content and content type parameters, after a debug
 * log line.
 */
package com.sky.sport.analyticsui.presentation

import android.annotation.SuppressLint
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.sky.sports.logging.data.Log

class FirebaseAnalyticsImpl {

    /**
     * Looks up the shared instance on each call rather than holding it. The annotation silences
     * the MissingPermission lint check on this access.
     */
    @SuppressLint("MissingPermission")
    private fun getInstance() = com.google.firebase.Firebase.analytics

    fun disable() {
        getInstance().setAnalyticsCollectionEnabled(false)
    }

    fun enable() {
        getInstance().setAnalyticsCollectionEnabled(true)
    }

    fun trackScreenView(
        screenName: String,
        contentTitle: String,
        contentType: String
    ) {
        Log.d("Firebase Analytics TrackScreenView -> $screenName, $contentTitle, $contentType")
        // The logEvent builder gathers the three params into a single bundle that is sent with the
        // event.
        getInstance().logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            param(FirebaseAnalytics.Param.CONTENT, contentTitle)
            param(FirebaseAnalytics.Param.CONTENT_TYPE, contentType)
        }
    }
}
