package app.di.modules4

import android.content.Context
import notifications.Navigator

/**
 * The notification-permission Navigator that asks nothing: it reports notifications as enabled for
 * every context and keeps no state, so requestPermission and openSettings can run in any order.
 */
class NoOpStartupTask : Navigator {
    override fun isEnabled(applicationContext: Context): Boolean = true

    override fun requestPermission(applicationContext: Context): Unit {
    }

    override fun openSettings(applicationContext: Context): Unit {
    }
}
