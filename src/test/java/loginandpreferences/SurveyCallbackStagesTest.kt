/*
 * Runs the survey's two callback stages, QualtricsInitializer and SurveyInterceptSetup, each
 * inside callbackFlow, and takes the first value each one sends. It checks both that value and
 * what the SDK object recorded. Both stages share one SDK instance and one SessionStore built from
 * it.
 */
package loginandpreferences

import org.robolectric.RuntimeEnvironment
import app.session.SessionStore
import app.survey2.ConfigStore
import app.survey2.QualtricsInitializer
import app.survey2.SurveyInterceptSetup
import com.qualtrics.digital.InitializationResult
import com.sky.sport.config.data.Qualtrics
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.koin.core.context.stopKoin

/** The survey's callback stages: the SDK's answers reach the flow through the callback adapter. */
@RunWith(RobolectricTestRunner::class)
class SurveyCallbackStagesTest {
    @After fun stop() { stopKoin() }

    /**
     * One SDK object for the whole class; its ids and evaluated intercepts are read back after
     * each stage.
     */
    private val sdk = com.qualtrics.digital.Qualtrics.instance()
    private val session = SessionStore(sdk)

    @Test fun initialisationResultsReachTheFlow() {
        val setup = ConfigStore(session, RuntimeEnvironment.getApplication())
        // first() suspends until the initializer sends through the producer scope; if nothing is
        // ever sent, the test waits or fails here.
        val results = runBlocking {
            callbackFlow<Any?> { QualtricsInitializer(setup, Qualtrics("project-7", "brand-2", "SI_1", 30)).invoke(this) }.first()
        }
        assertEquals("project-7", sdk.projectId)
        assertEquals("brand-2", sdk.brandId)
        @Suppress("UNCHECKED_CAST")
        assertTrue((results as Map<String, InitializationResult>).getValue("project-7").passed())
    }

    @Test fun interceptAnswerReachesTheFlow() {
        val targeted = runBlocking { callbackFlow<Any?> { SurveyInterceptSetup(this, session, "SI_match").invoke() }.first() }
        // The SDK stand-in never targets the user.
        assertEquals(false, targeted)
        // The intercept id handed to the setup must be the last one the SDK evaluated.
        assertEquals("SI_match", sdk.evaluatedIntercepts.last())
    }
}
