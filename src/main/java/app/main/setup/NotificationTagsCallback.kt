/*
 * A one-argument callback whose index decides what to do with the incoming value. Index 0 appends
 * a list of strings to the activity's pendingItems. Any other index reads the value as
 * SegmentedNotifications and passes its default tags and upgrade flag to the login auth view
 * model. It always returns Unit.
 */
package app.main.setup

import com.sky.sport.config.SegmentedNotifications
import com.sky.sport.group.MainActivity

internal class NotificationTagsCallback(
    private val activity: MainActivity,
    private val index: Int
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (index) {
            0 -> {
                // The cast cannot check element types, so a list of other objects passes here and
                // fails only when an element is read as a String.
                @Suppress("UNCHECKED_CAST")
                activity.pendingItems.addAll(value as List<String>)
            }
            else -> {
                // A value of any other type throws ClassCastException.
                val notifications = value as SegmentedNotifications
                val tagsOwner = activity.loginAuthViewModel.value
                val clearTagsOnUpgradeFromVanguard = notifications.clearTagsOnUpgradeFromVanguard
                tagsOwner.setDefaultTags(notifications.defaultTags, clearTagsOnUpgradeFromVanguard)
            }
        }
        return Unit
    }
}
