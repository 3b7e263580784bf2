/*
 * Holds the stores and settings the survey pipeline reads, and starts that pipeline. start
 * launches a SurveyUrlLoader on the shared scope. The loader's stages then reach back into this
 * object for config, preferences, SDK settings, polling and login state.
 */
package app.survey

import app.survey2.QualtricsSettings
import app.survey2.NetworkStore
import app.survey2.PlayerStore
import app.survey2.ConfigStore
import app.survey2.LicenseStore
import app.survey2.LoginStateProvider
import app.survey2.PlayerRepository
import app.startup.ContentStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SurveyManager(
    val config: PlayerRepository,
    val projectSettings: LicenseStore,
    val urlSettings: PlayerStore,
    val qualtricsSettings: QualtricsSettings,
    val analyticsSettings: ConfigStore,
    val interceptSettings: LoginStateProvider,
    val pollingSettings: NetworkStore,
    val dispatcher: CoroutineDispatcher,
) : ContentStore {
    /**
     * GlobalScope is bound to no lifecycle and start keeps no Job, so nothing here can cancel a
     * running load.
     */
    @OptIn(DelicateCoroutinesApi::class)
    val scope: CoroutineScope = GlobalScope

    /** The SDK set-up the intercept is displayed through (client.sdk and context). */
    val launcher: QualtricsSettings get() = qualtricsSettings

    override fun start() {
        scope.launch {
            SurveyUrlLoader(this@SurveyManager).load()
        }
    }
}
