/*
 * Feeds SurveyStateEmitter from two sources and checks which SurveyState field each run fills.
 * With step argument 1, the counts from RetryEmitter become stepIndex 1, 2 and 3. With step
 * argument 2, the value of the QualtricsAnalytics preference becomes flag: first its current
 * value, then the committed change.
 */
package app.survey

import android.content.Context
import app.preferences.PreferenceChangeProducer
import app.survey2.RetryEmitter
import app.surveymodel.SurveyState
import com.sky.sport.config.data.Qualtrics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Survey pipeline stages: the poll count and the survey preference, each filling its field of the state. */
@RunWith(RobolectricTestRunner::class)
class SurveyStagesTest {
    private val state = SurveyState(Qualtrics("project", "brand", "intercept", 0))

    @After fun stopApp() = org.koin.core.context.stopKoin()

    @Test fun pollCountBecomesTheStepIndex() = runBlocking {
        val seen = mutableListOf<SurveyState>()
        // take(3) ends collection after three values, so the test finishes even if RetryEmitter
        // would keep emitting.
        flow { RetryEmitter(this, state.surveyInfo.pollIntervalSeconds).invoke() }.take(3)
            .collect(SurveyStateEmitter(FlowCollector { seen.add(it as SurveyState) }, state, 1))
        assertEquals(listOf(1, 2, 3), seen.map { it.stepIndex })
    }

    @Test fun surveyPreferenceIsWatched() {
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("app", Context.MODE_PRIVATE)
        val seen = mutableListOf<SurveyState>()
        runBlocking {
            // Unconfined starts collecting on this thread at once, so the preference listener is
            // in place before the waits below.
            val job = launch(Dispatchers.Unconfined) {
                callbackFlow(PreferenceChangeProducer(preferences, "QualtricsAnalytics", null, preferences, "QualtricsAnalytics", false))
                    .collect(SurveyStateEmitter(FlowCollector { seen.add(it as SurveyState) }, state, 2))
            }
            // The first state arrives before any edit, and the assertion expects its flag to be
            // false.
            withTimeout(2000) { while (seen.isEmpty()) delay(10) }
            // commit writes synchronously; the resulting change notification produces the second
            // state.
            preferences.edit().putBoolean("QualtricsAnalytics", true).commit()
            withTimeout(2000) { while (seen.size < 2) delay(10) }
            // The callbackFlow would otherwise keep waiting for further changes, so the collector
            // is cancelled once both states are in.
            job.cancel()
        }
        assertEquals(listOf(false, true), seen.map { it.flag })
    }
}
