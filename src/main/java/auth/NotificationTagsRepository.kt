package auth

import com.sky.sport.interfaces.notifications.NotificationsManager

/**
 * The notification tags held by the push SDK: the followed tags are the SDK's, a sign-in or a
 * sign-out sets the logged-in or logged-out tag, and the app config's segmented notifications give
 * the default tags.
 */
class NotificationTagsRepository(private val notificationsManager: NotificationsManager) : LoginAuthViewModel {
    override fun followingTags(): Set<String> = notificationsManager.tags()

    override fun setFollowing(tag: String, following: Boolean) = notificationsManager.setNotificationTag(tag, following)

    override fun clear() = notificationsManager.addLoggedInTag()

    override fun reset() = notificationsManager.addLoggedOutTag()

    override fun setDefaultTags(defaultTags: List<String>, clearTagsOnUpgradeFromVanguard: Boolean) =
        notificationsManager.setSegmentedNotificationsData(clearTagsOnUpgradeFromVanguard, defaultTags)
}
