/*
 * Each kind is one stage of the survey pipeline: it takes the latest SurveyState from upstream,
 * collects one source, and through a SurveyStateEmitter re-emits a copy of that state with one
 * field set from each value. Stages 0 to 4 set stepIndex, flag, otherFlag, thirdFlag and
 * interceptFlag in turn. Under transformLatest, a newer upstream state cancels a stage's
 * collection, and a stage that never emits holds back every later stage.
 */
package app.survey

import app.adapters.ValueCollector
import app.flows.MappedFlow
import app.preferences.PreferenceChangeProducer
import app.survey2.LoginAccessCollector
import app.survey2.QualtricsStartup
import app.survey2.RetryEmitter
import app.survey2.RetryErrorHandler
import app.survey2.SurveyStateProvider
import app.surveymodel.SurveyState
import app.values.ConstantFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class SurveyFlowCollector(
    private val manager: SurveyManager,
    private val kind: Int,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend operator fun invoke(collector: FlowCollector<Any?>, item: Any?) {
        when (kind) {
            0 -> {
                val state = item as SurveyState
                val pollIntervalSeconds = state.surveyInfo.pollIntervalSeconds
                // Polls at the state's interval. An exception from the emitter goes to the handler
                // built with 3 instead of reaching this collect directly.
                flow { RetryEmitter(this, pollIntervalSeconds).invoke() }
                    .catch { RetryErrorHandler(3).invoke(it) }
                    .collect(SurveyStateEmitter(collector, state, 1))
            }
            1 -> {
                val state = item as SurveyState
                val preferences = manager.analyticsSettings.storage.preferences
                // Watches one preference key in the analytics storage, and ValueCollector with 6
                // hands the values to the emitter that sets flag.
                callbackFlow(
                    PreferenceChangeProducer(preferences, "QualtricsAnalytics", null, preferences, "QualtricsAnalytics", false),
                ).collect(ValueCollector(SurveyStateEmitter(collector, state, 2), 6))
            }
            2 -> {
                val state = item as SurveyState
                val qualtrics = manager.qualtricsSettings
                val projectInfo = state.surveyInfo
                // When the settings report not enabled, the start-up callback flow is mapped and
                // its values set otherFlag. Otherwise a constant true is used.
                val initialized: Flow<Any?> = if (!qualtrics.enabled) {
                    MappedFlow(callbackFlow(QualtricsStartup(qualtrics, projectInfo, null)), 2)
                } else {
                    ConstantFlow(true, 4)
                }
                initialized.collect(SurveyStateEmitter(collector, state, 3))
            }
            3 -> {
                val state = item as SurveyState
                val interceptId = state.surveyInfo.interceptId
                // Watches the polling source for this intercept id and sets thirdFlag from what it
                // delivers.
                callbackFlow(SurveyStateProvider(manager.pollingSettings, interceptId, null))
                    .collect(ValueCollector(SurveyStateEmitter(collector, state, 4), 6))
            }
            else -> {
                val state = item as SurveyState
                val interceptSetup = manager.interceptSettings
                val interceptId = state.surveyInfo.interceptId
                // The login-state flow is held by the login/route gate itself.
                val session = interceptSetup
                // The login flag delivers the session's current value first. transformLatest then
                // drops work on a status once a newer one arrives.
                session.updates
                    .transformLatest(LoginAccessCollector(interceptSetup, interceptId))
                    .collect(SurveyStateEmitter(collector, state, 0))
            }
        }
    }
}
