package com.sky.sport.analyticsui.presentation

/**
 * Passes all three strings through unchanged. Named arguments keep them from being swapped.
 */
class FirebaseAnalyticsTracker(
    private val firebaseAnalytics: FirebaseAnalyticsImpl,
) {
    fun trackScreenView(
        screenName: String,
        contentTitle: String,
        contentType: String
    ) {
        firebaseAnalytics.trackScreenView(
            screenName = screenName,
            contentTitle = contentTitle,
            contentType = contentType,
        )
    }
}
