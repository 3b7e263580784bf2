/*
 * Implements a no-argument callback whose collaborators are stored untyped and cast back in invoke
 * according to kind, which depends on the constructor chosen. Kind 0 either pops the tracker's
 * current page or requests the notification permission, records onboarding as finished in both
 * SharedPreferences and the holder's onboardingComplete state, and then syncs the
 * notifications-enabled setting from the Navigator. Kind 1 looks at the player controller's
 * fullscreen flag and either leaves fullscreen and resets the permission flow to false, or runs
 * the callback it was given.
 */
package app.peldalio

import android.content.Context
import android.os.Build
import app.navigation6.AnalyticsTracker
import notifications.Navigator
import app.state.PlaybackViewModel
import app.ui.bindings.LoginAuthViewModel
import app.ui.bindings.LoginStateHolder
import kotlinx.coroutines.flow.MutableStateFlow
import viewstate.PlayerController
import web.WebUtils

/**
 * Action with two kinds:
 *
 * - kind 0: finishes onboarding, or leaves the tracker's current page (back
 *   to the page under it) when [lockOrientation] is set.
 * - kind 1: leaves fullscreen if the player is in it, otherwise runs the
 *   back callback.
 */
class OnboardingCompletion private constructor(
    private val kind: Int,
    private val lockOrientation: Boolean,
    private val context: Context,
    private val preferences: Any?,
    private val store: Any?,
    private val permissionState: Any?,
    private val permissionChecker: Any?,
) : () -> Any? {

    /**
     * Selects kind 1; store may be null, in which case invoke always runs permissionChecker.
     */
    constructor(
        preferences: PlaybackViewModel,
        store: PlayerController?,
        lockOrientation: Boolean,
        context: Context,
        permissionState: MutableStateFlow<Boolean>,
        permissionChecker: () -> Any?,
    ) : this(1, lockOrientation, context, preferences, store, permissionState, permissionChecker)

    /**
     * Selects kind 0; all five collaborators are required, and their types match the casts in
     * invoke.
     */
    constructor(
        lockOrientation: Boolean,
        preferences: AnalyticsTracker,
        context: Context,
        store: LoginStateHolder,
        permissionState: LoginAuthViewModel,
        permissionChecker: Navigator,
    ) : this(0, lockOrientation, context, preferences, store, permissionState, permissionChecker)

    override fun invoke(): Any? {
        if (kind == 0) {
            // When set, only the tracker's current page is left (popped), and a null page name becomes
            // "". Onboarding is left unfinished in that case.
            if (this.lockOrientation) {
                val value = this.preferences as AnalyticsTracker
                val pageName = value.currentPage()
                value.openPage(pageName ?: "")
            } else {
                val value2 = this.permissionChecker as Navigator
                val context = this.context
                // The permission request is issued before onboarding is marked complete and before
                // the notification setting is read back.
                value2.requestPermission(context)
                val holder = this.store as LoginStateHolder
                // apply() writes the flag asynchronously; setting onboardingComplete immediately
                // lets observers react without waiting for the write.
                holder.sharedPreferences.edit().putBoolean("OnboardingPreferencesKey", true).apply()
                holder.onboardingComplete.value = true

                val authViewModel = this.permissionState as LoginAuthViewModel
                authViewModel.setPermissionPromptShown(false)
                // A pending request is cleared before the setting is recorded, so a later call
                // does not read it again; the stored value is true only when isEnabled reports
                // true.
                if (authViewModel.hasPendingPermissionRequest()) {
                    authViewModel.clearPendingPermissionRequest()
                    if (value2.isEnabled(context)) {
                        authViewModel.setNotificationsEnabled(true)
                    } else {
                        authViewModel.setNotificationsEnabled(false)
                    }
                }
                // Below API 33, where Android has no runtime notification permission, the setting
                // is synced on every call; with a pending request it is set twice, to the same
                // value.
                if (Build.VERSION.SDK_INT < 33) {
                    if (value2.isEnabled(context)) {
                        authViewModel.setNotificationsEnabled(true)
                    } else {
                        authViewModel.setNotificationsEnabled(false)
                    }
                }
            }
        } else {
            val context2 = this.context
            @Suppress("UNCHECKED_CAST")
            val permissionState = this.permissionState as MutableStateFlow<Boolean>
            val permissionChecker = this.permissionChecker as () -> Any?
            val controller = this.store as PlayerController?
            if (controller != null) {
                // The controller itself holds the fullscreen state (viewstate.PlayerController2 is
                // the player's visibility holder, which has no fullscreen).
                val e = controller
                // Only a controller in fullscreen is handled here; any other state falls through
                // to the callback.
                if (e.fullscreen.value) {
                    e.exitFullscreen()
                    if (!this.lockOrientation) {
                        // The orientation is reset only when lockOrientation is false; with it
                        // set, the activity's requested orientation is left alone.
                        WebUtils.findActivity(context2).requestedOrientation = 1
                    }
                    // Sets the flow to false atomically, repeating compareAndSet if another writer
                    // changed the value between the read and the swap.
                    do {
                        val b = permissionState.value
                    } while (!permissionState.compareAndSet(b, false))
                } else {
                    permissionChecker.invoke()
                }
            } else {
                permissionChecker.invoke()
            }
        }
        return Unit
    }
}
