package adobe

import android.content.SharedPreferences
import app.logging.ErrorLogger
import app.tracking.events.AnalyticsTracker
import appconfig.Config
import com.sky.sport.analyticsui.presentation.AdobeAnalyticsTracker
import settings.Settings
import store.PreferenceStore

/**
 * The Adobe tracker (app.di6.ModuleFactory(25), registered by app.di.modules3.DiModuleBlock(20)).
 * [create] (ModuleFactory(26), the `adobeEnabled` Boolean) tells whether Adobe tracking is on: the
 * flag the Adobe analytics tracker keeps in [sharedPreferences], off until set.
 */
class AdobeTracker(
    val tracker: AnalyticsTracker,
    val errorLogger: ErrorLogger,
    val settings: Settings,
    val config: Config,
    val preferenceStore: PreferenceStore,
    val sharedPreferences: SharedPreferences,
) {
    fun create(): Boolean = sharedPreferences.getBoolean(AdobeAnalyticsTracker.PREFS_KEY, false)
}
