/*
 * Adapts the Firebase wrapper to the Tracker interface. It keeps a local enabled flag in step with
 * Firebase's collection setting and passes screen views straight through.
 */
package com.sky.sport.analyticsui.presentation

import com.sky.sport.interfaces.trackers.Tracker

class FirebaseAnalyticsTracker(
    private val firebaseAnalytics: FirebaseAnalyticsImpl,
) : Tracker {
    // Consent names it through the config's vendor ids (VendorIds.firebaseAnalytics).
    override val vendorId = ""
    /**
     * Starts false, so calling initialise before enable switches Firebase collection off.
     */
    private var enabled = false
    override fun isEnabled() = enabled
    override fun enable() { enabled = true; firebaseAnalytics.enable() }
    override fun disable() { enabled = false; firebaseAnalytics.disable() }
    /**
     * Pushes the stored flag to Firebase again. It goes through enable or disable, so the flag is
     * rewritten with its own value.
     */
    override fun initialise() = if (enabled) enable() else disable()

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
