/*
 * Handles notification permission for a Navigator. isEnabled reads the runtime POST_NOTIFICATIONS
 * grant on Android 13 and later, and the notification manager's app-level switch on earlier
 * versions. requestPermission uses isEnabled to skip the system prompt when notifications are
 * already allowed, and openSettings opens the app's notification settings screen.
 */
package notifications

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class NotificationPermission(val promptEnabled: Boolean) : Navigator {

    override fun requestPermission(applicationContext: Context) {
        // The prompt is shown only when promptEnabled is false, the device runs Android 13 or
        // later, and notifications are not yet allowed; earlier versions have no runtime
        // notification permission.
        if (!promptEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!isEnabled(applicationContext)) {
                // The outcome is delivered to the activity's onRequestPermissionsResult with this
                // request code.
                ActivityCompat.requestPermissions(
                    applicationContext as Activity,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    1234,
                )
            }
        }
    }

    override fun openSettings(applicationContext: Context) {
        val intent = Intent()
        with(intent) {
            // These literals are the platform's app notification settings action and its package
            // extra, so the screen opens for this app's package.
            action = "android.settings.APP_NOTIFICATION_SETTINGS"
            putExtra(
                "android.provider.extra.APP_PACKAGE",
                applicationContext.packageName
            )
        }
        applicationContext.startActivity(intent, Bundle())
    }

    override fun isEnabled(applicationContext: Context): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            val notificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.areNotificationsEnabled()
        } else
            ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PERMISSION_GRANTED
    }
}
