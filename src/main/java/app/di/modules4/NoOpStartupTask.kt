package app.di.modules4

import android.content.Context
import notifications.Navigator

/**
 * Reports support for every context and keeps no state, so prepare and release can run in any
 * order.
 */
class NoOpStartupTask : Navigator {
    override fun isSupported(applicationContext: Context): Boolean = true

    override fun prepare(applicationContext: Context): Unit {
    }

    override fun release(applicationContext: Context): Unit {
    }
}
