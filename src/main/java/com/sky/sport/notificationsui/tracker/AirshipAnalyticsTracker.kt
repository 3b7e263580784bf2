package com.sky.sport.notificationsui.tracker

import android.content.SharedPreferences
import com.sky.sport.interfaces.notifications.NotificationsManager
import com.sky.sport.interfaces.trackers.Tracker

/**
 * The push SDK's analytics as a consent-switched tracker: the flag is kept in sharedPreferences
 * under PREFS_KEY (false when missing) and handed to the notifications manager. Its consent vendor
 * id comes from the consent config, so vendorId is empty.
 */
class AirshipAnalyticsTracker(
    private val sharedPreferences: SharedPreferences,
    private val notificationsManager: NotificationsManager,
) : Tracker {

    override val vendorId: String = ""

    override fun isEnabled(): Boolean = sharedPreferences.getBoolean(PREFS_KEY, false)

    override fun enable() = setEnabled(true)

    override fun disable() = setEnabled(false)

    override fun initialise() = setEnabled(isEnabled())

    private fun setEnabled(enabled: Boolean) {
        sharedPreferences.edit().putBoolean(PREFS_KEY, enabled).apply()
        notificationsManager.enableAnalytics(enabled)
    }

    companion object {
        const val PREFS_KEY = "AirshipAnalytics"
    }
}
