package com.sky.sport.interfaces.notifications

import com.sky.sport.interfaces.crashreporter.CrashReporter

/**
 * The push SDK as the app uses it: notifications and push analytics on/off, notification tags,
 * the segmented-notification defaults and in-app automation pause.
 */
interface NotificationsManager {
    val defaultTags: List<String?>?
    val clearTagsOnUpgradeFromVanguard: Boolean

    fun initialise(crashReporter: CrashReporter)
    fun enableNotifications(enable: Boolean)
    fun enableAnalytics(enable: Boolean)

    fun addNotificationTag(tag: String)
    fun addNotificationTags(tags: Set<String>)
    fun setNotificationTag(tag: String, enabled: Boolean)
    fun setNotificationTags(tags: Set<String>, enabled: Boolean)
    fun removeNotificationTag(tag: String)
    fun removeAllNotificationTags()
    fun addLoggedInTag()
    fun addLoggedOutTag()
    fun tags(): Set<String>
    fun hasNotificationTag(tag: String): Boolean
    fun hasNotificationTags(tags: Set<String>): Boolean

    fun setSegmentedNotificationsData(clearTagsOnUpgradeFromVanguard: Boolean, defaultTags: List<String?>)
    fun pauseInAppAutomation(paused: Boolean)
}
