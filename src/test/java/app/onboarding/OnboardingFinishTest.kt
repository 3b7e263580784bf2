/*
 * Sets up a login state holder over its own shared preferences and a permission view model with
 * the prompt shown and a request pending. It adds a fake system navigator that reports
 * notifications as enabled. It then runs the onboarding completion once and checks every piece of
 * state it touched.
 */
package app.onboarding

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.navigation6.TestNavigationHost
import app.peldalio.OnboardingCompletion
import app.ui.bindings.LoginAuthViewModel
import app.ui.bindings.LoginStateHolder
import notifications.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Finishing onboarding (the back action of the explicit-preferences screen when it is not in
 * search mode): asks for the notification permission, stores the onboarding key, and copies the
 * system's notification state into the pending permission request.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingFinishTest {
    @After fun stopApp() = org.koin.core.context.stopKoin()

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * The fake records each context it is asked to request permission for and always reports the
     * enabled value it was built with.
     */
    private class SystemNotifications(private val enabled: Boolean) : Navigator {
        val requested = mutableListOf<Context>()
        override fun requestPermission(applicationContext: Context) { requested += applicationContext }
        override fun openSettings(applicationContext: Context) = Unit
        override fun isEnabled(applicationContext: Context): Boolean = enabled
    }

    @Test
    fun finishingOnboardingStoresTheKeyAndSyncsTheNotificationSetting() {
        val preferences = context.getSharedPreferences("onboarding", Context.MODE_PRIVATE)
        val holder = LoginStateHolder(preferences)
        val permissions = LoginAuthViewModel()
        permissions.setPermissionPromptShown(true)
        permissions.pendingPermissionRequest.value = true
        val notifications = SystemNotifications(enabled = true)

        OnboardingCompletion(false, TestNavigationHost(), context, holder, permissions, notifications).invoke()

        assertEquals(listOf(context), notifications.requested)
        assertTrue(preferences.getBoolean("OnboardingPreferencesKey", false))
        assertTrue(holder.onboardingComplete.value)
        // A fresh holder over the same preferences also reads complete, so completion is stored in
        // the preferences and not only held in memory.
        assertTrue(LoginStateHolder(preferences).onboardingComplete.value)
        // Both the shown-prompt flag and the pending request are cleared, and notificationsEnabled
        // takes the navigator's enabled value.
        assertFalse(permissions.permissionPromptShown.value)
        assertFalse(permissions.hasPendingPermissionRequest())
        assertTrue(permissions.notificationsEnabled.value)
    }
}
