package app.core.injection.component

import android.content.Context
import app.core.analytics.tracking.omniture.client.OmnitureAnalytics
import com.welravel.sportnews.common.AnalyticsBaseActivityPlugin
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/**
 * Field injection for objects the app does not build through Koin (activity plugins): sets their
 * dependencies from the Koin graph the application started.
 */
class Injector private constructor(private val koin: Koin) {

    fun inject(plugin: AnalyticsBaseActivityPlugin) {
        plugin.omnitureAnalytics = koin.get<OmnitureAnalytics>()
    }

    companion object {
        /** The injector of the application that [context] belongs to (its started Koin graph). */
        @JvmStatic
        fun get(context: Context): Injector = Injector(GlobalContext.get())
    }
}
