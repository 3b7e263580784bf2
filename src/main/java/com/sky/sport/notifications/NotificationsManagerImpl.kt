package com.sky.sport.notifications

import android.content.Context
import android.content.SharedPreferences
import com.sky.sport.config.AirshipConfig
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.notifications.InAppNotificationMessage
import com.sky.sport.interfaces.notifications.NotificationsManager
import com.urbanairship.UAirship
import platform.FeatureFlag

/**
 * The push SDK (Airship) as the app uses it. The start takes it off with the app config's airship part
 * ([takeOff]); calls made before that wait for it. The tags are the SDK's channel tags; the config's default
 * tags are added once (after clearing the old app's tags when the config asks), the first time they are given;
 * the notifications switch is the SDK's user-notifications flag, the analytics switch its analytics feature.
 * At take-off the SDK gets the web-link action and the in-app message listener.
 */
class NotificationsManagerImpl(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val inAppMessage: InAppNotificationMessage,
) : NotificationsManager {
    private var airship: UAirship? = null
    private val pending = mutableListOf<(UAirship) -> Unit>()
    private var crashReporter: CrashReporter? = null

    override var defaultTags: List<String?>? = null
        private set
    override var clearTagsOnUpgradeFromVanguard: Boolean = false
        private set

    /** Runs [block] on the SDK now, or once it has taken off. */
    private fun sdk(block: (UAirship) -> Unit) {
        airship?.let(block) ?: pending.add(block)
    }

    override fun initialise(crashReporter: CrashReporter) {
        this.crashReporter = crashReporter
    }

    /** Takes the SDK off with the config's keys; a failure goes to the crash reporter. */
    fun takeOff(config: AirshipConfig) {
        if (airship != null) return
        try {
            UAirship.takeOff(context, config.appKey, config.appSecret, config.inProduction) { sdk ->
                sdk.registerAction(AirshipWebLinkAction(), WEB_LINK_ACTION)
                sdk.inAppMessageListener = object : UAirship.InAppMessageListener {
                    override fun onMessageDisplayed(scheduleId: String, title: String, message: String, buttons: List<String>) =
                        inAppMessage.onMessageDisplayed(scheduleId, title, message, buttons)

                    override fun onMessageFinished(
                        scheduleId: String, title: String, message: String, buttons: List<String>, selected: String, actions: Map<String, String>,
                    ) = inAppMessage.onMessageFinished(scheduleId, title, message, buttons, selected, actions)
                }
                airship = sdk
                pending.forEach { it(sdk) }
                pending.clear()
            }
        } catch (e: RuntimeException) {
            crashReporter?.recordException(e)
        }
    }

    override fun enableNotifications(enable: Boolean) = sdk { it.pushManager.userNotificationsEnabled = enable }

    override fun enableAnalytics(enable: Boolean) = sdk { it.privacyManager.setEnabled(FeatureFlag.ANALYTICS, enable) }

    override fun addNotificationTag(tag: String) = sdk { it.pushManager.addTag(tag) }

    override fun addNotificationTags(tags: Set<String>) = tags.forEach(::addNotificationTag)

    override fun setNotificationTag(tag: String, enabled: Boolean) = if (enabled) addNotificationTag(tag) else removeNotificationTag(tag)

    override fun setNotificationTags(tags: Set<String>, enabled: Boolean) = tags.forEach { setNotificationTag(it, enabled) }

    override fun removeNotificationTag(tag: String) = sdk { it.pushManager.removeTag(tag) }

    override fun removeAllNotificationTags() = sdk { sdk -> sdk.pushManager.tagGroups.forEach(sdk.pushManager::removeTag) }

    override fun addLoggedInTag() {
        removeNotificationTag(LOGGED_OUT_TAG)
        addNotificationTag(LOGGED_IN_TAG)
    }

    override fun addLoggedOutTag() {
        removeNotificationTag(LOGGED_IN_TAG)
        addNotificationTag(LOGGED_OUT_TAG)
    }

    override fun tags(): Set<String> = airship?.pushManager?.tagGroups.orEmpty()

    override fun hasNotificationTag(tag: String): Boolean = tag in tags()

    override fun hasNotificationTags(tags: Set<String>): Boolean = tags().containsAll(tags)

    override fun setSegmentedNotificationsData(clearTagsOnUpgradeFromVanguard: Boolean, defaultTags: List<String?>) {
        this.clearTagsOnUpgradeFromVanguard = clearTagsOnUpgradeFromVanguard
        this.defaultTags = defaultTags
        if (preferences.getBoolean(DEFAULT_TAGS_SET_KEY, false)) return
        if (clearTagsOnUpgradeFromVanguard) removeAllNotificationTags()
        addNotificationTags(defaultTags.filterNotNull().toSet())
        preferences.edit().putBoolean(DEFAULT_TAGS_SET_KEY, true).apply()
    }

    override fun pauseInAppAutomation(paused: Boolean) = sdk { it.inAppPaused = paused }

    companion object {
        /** No file names the action's or the sign-in tags' names; these are the app's own. */
        const val WEB_LINK_ACTION = "AirshipWebLinkAction"
        const val LOGGED_IN_TAG = "logged_in"
        const val LOGGED_OUT_TAG = "logged_out"
        private const val DEFAULT_TAGS_SET_KEY = "AirshipDefaultTagsSet"
    }
}
