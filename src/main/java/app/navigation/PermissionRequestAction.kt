/*
 * Passes a notification item to the view model's toggleNotification, together with a permission
 * check over the same navigator and context. Kind 0 builds that check with kind 1, and other kinds
 * build it with 0.
 */
package app.navigation

import android.content.Context
import app.notifications.NotificationsViewModel
import notifications.Navigator
import app.navigation4.NotificationItem

class PermissionRequestAction(
    private val viewModel: NotificationsViewModel,
    private val permissions: Navigator,
    private val context: Context,
    private val kind: Int,
) : (NotificationItem) -> Unit {
    override fun invoke(item: NotificationItem) {
        when (kind) {
            0 -> viewModel.toggleNotification(item, NotificationPermissionCheck(permissions, context, 1))
            else -> viewModel.toggleNotification(item, NotificationPermissionCheck(permissions, context, 0))
        }
    }
}
