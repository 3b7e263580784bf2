/*
 * Launches the main activity against a local server whose config carries survey settings with an
 * intercept id made unique for this run. It follows the survey pipeline: the config is requested
 * twice, the SDK receives the brand and evaluates the intercept, and display waits for a login.
 * Auth is backed by SharedPreferencesTokenStorage in a file named after the intercept id, so the
 * run starts with no tokens. Saving a token afterwards is what lets the intercept be displayed.
 */
package loginandpreferences

import shell.serveJson
import shell.startMain
import shell.waitUntil
import android.content.Context
import android.os.Looper
import app.auth.AuthSession
import app.auth.token.SharedPreferencesTokenStorage
import com.qualtrics.digital.Qualtrics
import com.sky.sport.group.MainActivity
import com.sun.net.httpserver.HttpServer
import shell.DeepLinkRouterTest
import composeui.texts
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import login.TokensNotRefreshable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.GraphicsMode

/**
 * The survey pipeline as the start runs it: once MainActivity shows the shell, SurveyManager fetches
 * the config itself, sets up the survey SDK with its settings and evaluates the intercept, which is
 * displayed only once the user is logged in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SurveyStartTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    @Test fun theStartedSurveyShowsItsInterceptOnlyOnceLoggedIn() {
        // nanoTime makes the id unique per run, so any match in the SDK's evaluated or displayed
        // lists, and the token file, can only come from this run.
        val interceptId = "intercept-${System.nanoTime()}"
        val config = """
            {"allowedWebviewLinkDomains":["example.com"],
             "navigation":${DeepLinkRouterTest().config},
             "consentManagement":{"sourcepoint":{"accountId":7,"privacyManagerId":"pm","propertyId":9,"siteName":"example.com"}},
             "openTelemetry":{"sampleRate":0.5},
             "segmentedNotifications":{"defaultTags":["news"]},
             "airship":{"appKey":"k","appSecret":"s","inProduction":false},
             "qualtrics":{"projectId":"project","brandId":"brand","interceptId":"$interceptId","pollIntervalSeconds":60}}
        """
        // The server answers on its own thread while the test reads the count, hence
        // AtomicInteger.
        val requests = AtomicInteger()
        server.serveJson("/config") { requests.incrementAndGet(); 200 to config }
        val context = RuntimeEnvironment.getApplication()
        val tokens = SharedPreferencesTokenStorage(context.getSharedPreferences("tokens-$interceptId", Context.MODE_PRIVATE))
        val activity = startMain(server) { single<AuthSession> { tokens } }
        val sdk = Qualtrics.instance()

        // Waits both for the shell (its Video text) and for the evaluation, since the survey
        // starts only after the shell is shown.
        assertTrue(waitUntil { "Video" in texts(activity) && interceptId in sdk.evaluatedIntercepts })
        // The start's fetch and the survey's own.
        assertEquals(2, requests.get())
        assertEquals("brand", sdk.brandId)
        // Logged out, the evaluated intercept waits.
        repeat(10) { Shadows.shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertFalse(interceptId in sdk.displayedIntercepts)

        // Saving an access token logs the user in, which the pending intercept is waiting for.
        tokens.saveTokens(TokensNotRefreshable("access", null))
        assertTrue(waitUntil { interceptId in sdk.displayedIntercepts })
    }
}
