/*
 * Runs the survey pipeline end to end under Robolectric. A mock HTTP engine serves an app config
 * whose survey section names an intercept. SurveyManager is wired from real stores over that
 * config, a login gate and the survey SDK instance. The test then polls the SDK's intercept sets.
 * The intercept must be evaluated after a single config fetch and stay undisplayed until saving
 * tokens turns the gate to logged in. A single-thread executor serves as the pipeline's
 * dispatcher, and it and Koin are shut down after each test.
 */
package app.survey

import android.content.Context
import app.auth.token.SharedPreferencesTokenStorage
import app.config.remote.ConfigApiClient
import app.config.remote.ConfigRepository
import app.config.remote.RemoteConfigService
import app.navigation6.TestNavigationHost
import app.preferences.PreferencesHolder
import app.session.SessionStore
import app.survey2.ConfigStore
import app.survey2.LicenseStore
import app.survey2.LoginStateProvider
import app.survey2.NetworkStore
import app.survey2.PlayerRepository
import app.survey2.PlayerStore
import app.survey2.QualtricsSettings
import com.qualtrics.digital.Qualtrics
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.http.headersOf
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.serialization.json.Json
import login.TokensNotRefreshable
import network.KtorRequestClient
import offers.OfferRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

/**
 * The survey pipeline from SurveyManager.start(): the app config is fetched from a local url, its
 * survey settings drive the stages, and the intercept is displayed only once the user is logged in.
 */
@RunWith(RobolectricTestRunner::class)
class SurveyPipelineTest {
    /**
     * Backs the dispatcher handed to SurveyManager, so the pipeline runs on one background thread
     * while the test thread polls.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * shutdownNow interrupts whatever the pipeline is still running on the executor; stopKoin
     * clears the global Koin context so a later test can start one again.
     */
    @After fun stop() {
        executor.shutdownNow()
        org.koin.core.context.stopKoin()
    }

    /**
     * Stub whose answers are fixed at enabled and connected.
     */
    private class Online : OfferRepository {
        override fun isEnabled() = true
        override val isInternetConnected = true
    }

    /**
     * Builds the JSON that the mock engine returns. Only the survey section varies, through
     * interceptId; the other sections are fixed sample values.
     */
    private fun config(interceptId: String) = """
        {"allowedWebviewLinkDomains":["example.com"],
         "navigation":{"type":"forceUpgrade","title":{"text":"Update needed"},"body":{"text":"Please update"},
                       "actions":[{"type":"actionlink","text":"Update","url":"https://example.com/store"}]},
         "consentManagement":{"sourcepoint":{"accountId":7,"privacyManagerId":"pm","propertyId":9,"siteName":"example.com"}},
         "openTelemetry":{"sampleRate":0.5},
         "segmentedNotifications":{"defaultTags":["news"]},
         "airship":{"appKey":"k","appSecret":"s","inProduction":false},
         "qualtrics":{"projectId":"project","brandId":"brand","interceptId":"$interceptId","pollIntervalSeconds":60}}
    """

    /**
     * Polls condition every 20 ms for up to 10 seconds and returns true as soon as it holds. After
     * the deadline it checks once more, so a condition met during the last sleep still counts.
     */
    private fun waitFor(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            if (condition()) return true
            Thread.sleep(20)
        }
        return condition()
    }

    @Test fun surveyShowsOnlyOnceLoggedIn() {
        // A fresh id per run keeps the intercept checks, and the token preferences file named
        // after it, from matching anything left by another run.
        val interceptId = "intercept-${System.nanoTime()}"
        val requested = mutableListOf<String>()
        // Every request URL is recorded and answered with the same config, so the assertion below
        // can check how many fetches were made and where they went.
        val client = HttpClient(MockEngine { request ->
            requested += request.url.toString()
            respond(config(interceptId), headers = headersOf("Content-Type", "application/json"))
        })
        val context = RuntimeEnvironment.getApplication()
        val repository = ConfigRepository(RemoteConfigService(KtorRequestClient(client), Json, emptyList()), Online())
        val session = SessionStore(Qualtrics.instance())
        val tokens = SharedPreferencesTokenStorage(context.getSharedPreferences("tokens-$interceptId", Context.MODE_PRIVATE))
        val gate = LoginStateProvider(TestNavigationHost(), PreferencesHolder(context.getSharedPreferences("app", Context.MODE_PRIVATE)), tokens)
        val settings = QualtricsSettings(session, context)
        val manager = SurveyManager(
            PlayerRepository(repository, ConfigApiClient("http://127.0.0.1/config")),
            LicenseStore(),
            PlayerStore(),
            settings,
            ConfigStore(session, context),
            gate,
            NetworkStore(session, context),
            executor.asCoroutineDispatcher(),
        )

        manager.start()

        val sdk = Qualtrics.instance()
        assertTrue(waitFor { interceptId in sdk.evaluatedIntercepts })
        // Exactly one request, to the URL given to ConfigApiClient; a second fetch or a retry
        // would fail this.
        assertEquals(listOf("http://127.0.0.1/config"), requested)
        assertEquals("brand", sdk.brandId)
        assertTrue(settings.enabled)
        // Gives the pipeline 200 ms in which a display before login would show up, before
        // asserting that none happened.
        Thread.sleep(200)
        assertFalse(interceptId in sdk.displayedIntercepts)

        // Signing in stores the tokens; the survey's login flag follows the session.
        tokens.saveTokens(TokensNotRefreshable("access", null))
        // Waits up to 10 seconds for the saved tokens to reach the gate and for the intercept to
        // be displayed.
        assertTrue(waitFor { interceptId in sdk.displayedIntercepts })
    }
}
