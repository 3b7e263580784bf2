/*
 * Checks NotificationPermission on a bare Activity. Before a grant, it reports disabled.
 * requestPermission asks for POST_NOTIFICATIONS with request code 1234. A grant on the application
 * makes isEnabled true, and openSettings starts the app's notification settings screen for this
 * package.
 */
package notifications

import android.Manifest
import android.app.Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationPermissionTest {
    @After fun stop() { stopKoin() }

    @Test fun requestsOnApi33ReportsGrantAndOpensSettings() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // promptEnabled is false, yet the test still expects requestPermission to issue the system
        // request.
        val permission = NotificationPermission(promptEnabled = false)

        assertFalse(permission.isEnabled(activity))
        permission.requestPermission(activity)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        assertEquals(1234, request.requestCode)

        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertTrue(permission.isEnabled(activity))

        permission.openSettings(activity)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", intent.action)
        // The package travels in the app-package extra, so the settings screen opens for this app.
        assertEquals(activity.packageName, intent.getStringExtra("android.provider.extra.APP_PACKAGE"))
    }
}
