/*
 * Builds PlaybackRequestBuilder with a stubbed ConsentProvider, the device's accessibility
 * provider, fixed session and device ids, and a SharedPreferences token store, then checks the
 * playback items it makes from one VideoDestination. HLS requests get the manifest endpoint under
 * baseUrl, the stored access token, the destination's ad URL, and duration "125" parsed into a
 * media length of 125. Token requests get the token endpoint and pick a provider from the stored
 * tokens' second value. Tokens are saved before each build that depends on them.
 */
package videoplayback

import android.content.Context
import android.view.accessibility.AccessibilityManager
import accessibility.AndroidAccessibilityProvider
import app.auth.token.SharedPreferencesTokenStorage
import app.playback2.Provider2
import app.playback4.PlaybackRequestBuilder
import app.video.FullScreenIconState
import com.welravel.digitalcontent.brightcoveplayer.datamodels.PlaybackType
import consent.ConsentProvider
import destination.VideoDestination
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
import player.SkyVideoType
import privacy.ConsentOption
import video.analytics.VideoType

@RunWith(RobolectricTestRunner::class)
class PlaybackRequestBuilderTest {
    @After fun stop() { stopKoin() }

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The token store is backed by the "login" preferences of the Robolectric application, and the
     * builder receives it as its last argument.
     */
    private val session = SharedPreferencesTokenStorage(context.getSharedPreferences("login", Context.MODE_PRIVATE))
    /**
     * baseUrl is the prefix of both auth URLs checked below ("/auth/video/manifest" and
     * "/auth/video/token"), and the string duration "125" must come out as mediaLength 125L.
     */
    private val destination = VideoDestination(
        accountId = "account", videoReferenceId = "ref-1", baseUrl = "http://127.0.0.1:8080",
        authorization = "key", authorizationDomain = "domain", proposition = "prop",
        originatorHandle = "handle", adUrl = "http://127.0.0.1/ads", shareUrl = "http://127.0.0.1/share",
        contentTitle = "Title", duration = "125", pageName = "page", pageNameGroup = "group", channelName = "channel",
    )

    /**
     * optedIn and options feed an anonymous ConsentProvider, so each test chooses opt-in and the
     * consent options directly.
     */
    private fun builder(optedIn: Boolean, options: List<Any>) = PlaybackRequestBuilder(
        object : ConsentProvider {
            override val options = options
            override fun isOptedIn() = optedIn
        },
        AndroidAccessibilityProvider(context.getSystemService(AccessibilityManager::class.java)!!),
        "session-1", "device-1", session,
    )

    /**
     * A consent option that always reports enabled. Passing an empty list instead means no option
     * is enabled.
     */
    private val enabled = object : ConsentOption { override fun isEnabled() = true }

    @Test fun hlsRequestCarriesManifestAuthTokenAdsAndAnalytics() {
        session.saveTokens(TokensNotRefreshable("access-token", null))
        // isLive = true is what the assertions map to SKY_LIVE and VideoType.LIVE. The icon state
        // is simply the enum's first constant.
        val item = builder(true, listOf(enabled)).buildHlsRequest(FullScreenIconState.values().first(), destination, isLive = true, bypassChecks = false)

        assertEquals(PlaybackType.HLS_PLAYBACK_WITH_AUTHENTICATION, item.videoAuthType)
        assertEquals(SkyVideoType.SKY_LIVE.value, item.skyVideoType)
        assertEquals("http://127.0.0.1:8080/auth/video/manifest", item.videoAuthRequestParams.videoAuthUrl)
        assertEquals("access-token", item.videoAuthRequestParams.oAuthToken)
        assertEquals("http://127.0.0.1/ads", item.adOption.adContentUrl)
        // Enabled because the destination has a non-empty ad URL and an enabled consent option,
        // with checks not bypassed.
        assertTrue(item.adOption.isAccessibilityEnabled)
        assertEquals(VideoType.LIVE, item.videoIxreNo.videoIxreNo.videoType)
        assertEquals(125L, item.videoIxreNo.videoIxreNo.mediaLength)
    }

    @Test fun tokenRequestPicksTheProviderFromTheWholesaleProvider() {
        // The second token value feeds the provider choice: this value yields VIRGIN_MEDIA, while
        // "other" below yields SKY.
        session.saveTokens(TokensNotRefreshable("access-token", "DzbEJIBv"))
        val virgin = builder(true, listOf(enabled)).buildTokenRequest(FullScreenIconState.values().first(), destination, isLive = false, bypassChecks = false)
        assertEquals(PlaybackType.PLAYBACK_WITH_TOKEN, virgin.videoAuthType)
        assertEquals("http://127.0.0.1:8080/auth/video/token", virgin.videoAuthRequestParams.videoAuthUrl)
        assertEquals(Provider2.VIRGIN_MEDIA, virgin.videoAuthRequestParams.provider)
        // cueSettings carries the destination's originatorHandle unchanged.
        assertEquals("handle", virgin.cueSettings)

        session.saveTokens(TokensNotRefreshable("access-token", "other"))
        val sky = builder(true, listOf(enabled)).buildTokenRequest(FullScreenIconState.values().first(), destination, isLive = false, bypassChecks = false)
        assertEquals(Provider2.SKY, sky.videoAuthRequestParams.provider)
    }

    @Test fun accessibilityNeedsAnAdTagAndAnEnabledConsentUnlessBypassed() {
        // Without any enabled consent option and without bypass, accessibility stays off even with
        // an ad tag.
        assertFalse(builder(true, emptyList()).buildAccessibilityOption("tag", bypassChecks = false).isAccessibilityEnabled)
        // bypassChecks = true skips the consent requirement, so the same empty list now turns it
        // on.
        assertTrue(builder(true, emptyList()).buildAccessibilityOption("tag", bypassChecks = true).isAccessibilityEnabled)
        // An empty ad tag keeps it off even with bypass and an enabled option, so the tag check is
        // not bypassed.
        assertFalse(builder(true, listOf(enabled)).buildAccessibilityOption("", bypassChecks = true).isAccessibilityEnabled)
    }
}
