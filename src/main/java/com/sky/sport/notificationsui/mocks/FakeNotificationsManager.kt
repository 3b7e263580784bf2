/*
 * NotificationsManager implementation that keeps no state: every setter, tag change, initialise
 * and pause call does nothing, and every query returns a fixed answer whatever was called before.
 */
package com.sky.sport.notificationsui.mocks

import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.notifications.NotificationsManager

class FakeNotificationsManager : NotificationsManager {
    /**
     * Null means no default tags are supplied.
     */
    override val defaultTags: List<String?>?
        get() = null
    override val clearTagsOnUpgradeFromVanguard: Boolean
        get() = true
    override fun enableNotifications(enable: Boolean) {
        // no-op
    }

    override fun enableAnalytics(enable: Boolean) {
        // no-op
    }

    override fun addNotificationTag(tag: String) {
        // no-op
    }

    override fun addNotificationTags(tags: Set<String>) {
        // no-op
    }

    override fun setNotificationTag(tag: String, enabled: Boolean) {
        // no-op
    }

    override fun removeNotificationTag(tag: String) {
        // no-op
    }

    override fun addLoggedInTag() {
        // no-op
    }

    override fun addLoggedOutTag() {
        // no-op
    }

    override fun removeAllNotificationTags() {
        // no-op
    }

    override fun setNotificationTags(tags: Set<String>, enabled: Boolean) {
        // no-op
    }

    /**
     * Stays empty even after tags are added, because nothing is stored.
     */
    override fun tags(): Set<String> {
        return emptySet()
    }

    /**
     * Returns true for any tag even though tags() is empty, so callers that branch on membership
     * always take the has-tag path.
     */
    override fun hasNotificationTag(tag: String): Boolean {
        return true
    }

    override fun setSegmentedNotificationsData(clearTagsOnUpgradeFromVanguard: Boolean, defaultTags: List<String?>) {
        // no-op
    }

    /**
     * Likewise true for any set, including an empty one.
     */
    override fun hasNotificationTags(tags: Set<String>): Boolean {
        return true
    }

    /**
     * The crash reporter is ignored, so no setup is needed before other calls.
     */
    override fun initialise(crashReporter: CrashReporter) {
        // no-op
    }

    override fun pauseInAppAutomation(paused: Boolean) {
        // no-op
    }
}
