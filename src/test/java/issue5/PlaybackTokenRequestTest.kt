package issue5

import accessibility.AccessibilityProvider
import android.content.Context
import app.auth.token.SharedPreferencesTokenStorage
import app.playback2.Provider2
import app.playback4.PlaybackRequestBuilder
import app.video.FullScreenIconState
import consent.ConsentProvider
import destination.VideoDestination
import login.TokensNotRefreshable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The video token request carries the signed-in session's OAuth token and its operator's provider. */
@RunWith(RobolectricTestRunner::class)
class PlaybackTokenRequestTest {
    @After fun stop() { stopKoin() }

    private val storage = SharedPreferencesTokenStorage(
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE)
    )
    private val builder = PlaybackRequestBuilder(
        object : ConsentProvider { override val options = emptyList<Any>(); override fun isOptedIn() = true },
        object : AccessibilityProvider {},
        "session-1",
        "device-1",
        storage,
    )
    private val destination = VideoDestination(
        "account", "ref-1", "https://127.0.0.1/video", "auth-key", "domain", "prop", "handle",
        "", "https://127.0.0.1/share", "Title", "125", "page", "group", "channel",
    )

    private fun tokenRequest() =
        builder.buildTokenRequest(FullScreenIconState.HIDDEN, destination, isLive = true, bypassChecks = true).videoAuthRequestParams

    @Test fun operatorTokenSelectsItsProvider() {
        storage.saveTokens(TokensNotRefreshable("access-1", "DzbEJIBv"))
        val params = tokenRequest()
        assertEquals("access-1", params.oAuthToken)
        assertEquals(Provider2.VIRGIN_MEDIA, params.provider)
        assertEquals("https://127.0.0.1/video/auth/video/token", params.videoAuthUrl)
    }

    @Test fun otherOrNoOperatorIsSky() {
        storage.saveTokens(TokensNotRefreshable("access-2", null))
        val params = tokenRequest()
        assertEquals("access-2", params.oAuthToken)
        assertEquals(Provider2.SKY, params.provider)
    }
}
