/*
 * Returns true when the navigator reports notifications enabled for the stored context. Otherwise
 * it requests the permission and returns false, so the caller acts on false even if the user then
 * grants it.
 */
package app.navigation

import android.content.Context
import notifications.Navigator

class NotificationPermissionCheck(
    private val notificationPermissions: Navigator,
    private val context: Context,
    private val kind: Int,
) : (Navigator) -> Boolean {
    override fun invoke(navigator: Navigator): Boolean {
        return if (notificationPermissions.isEnabled(context)) {
            true
        } else {
            notificationPermissions.requestPermission(context)
            false
        }
    }
}
