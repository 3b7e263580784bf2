package app.ui.bindings

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The notification-permission state of the login and onboarding screens: whether the permission
 * prompt is showing, whether a permission request is still waiting for its answer, and the
 * app's notifications setting copied from the system state.
 */
class LoginAuthViewModel {
    val permissionPromptShown = MutableStateFlow(false)
    val pendingPermissionRequest = MutableStateFlow(false)
    val notificationsEnabled = MutableStateFlow(false)

    fun setPermissionPromptShown(shown: Boolean) {
        permissionPromptShown.value = shown
    }

    fun hasPendingPermissionRequest(): Boolean = pendingPermissionRequest.value

    fun clearPendingPermissionRequest() {
        pendingPermissionRequest.value = false
    }

    fun setNotificationsEnabled(enabled: Boolean) {
        notificationsEnabled.value = enabled
    }
}
