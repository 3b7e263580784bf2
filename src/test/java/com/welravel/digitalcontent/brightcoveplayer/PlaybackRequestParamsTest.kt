/*
 * Builds one token playback request and one manifest playback request with the two full-URL
 * builders. It then checks how each builder maps its arguments into the built request: playback
 * type, auth URL, platform, originator handle and ads.
 */
package com.welravel.digitalcontent.brightcoveplayer

import com.welravel.digitalcontent.brightcoveplayer.ads.AdsParams
import com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels.BrightcoveIxreNo
import com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels.FirebaseIxreNo
import com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels.OvpIxreNo
import app.drm.CustomControlsParams
import com.welravel.digitalcontent.brightcoveplayer.datamodels.PlaybackType
import com.welravel.digitalcontent.brightcoveplayer.datamodels.PlaybackWithManifestFullUrlBuilder
import com.welravel.digitalcontent.brightcoveplayer.datamodels.PlaybackWithTokenFullUrlBuilder
import com.welravel.digitalcontent.brightcoveplayer.datamodels.PlayerLayout
import org.junit.Assert.assertEquals
import org.junit.Test

/** Building the player's playback requests: HLS with manifest auth and token playback (J26/J28). */
class PlaybackRequestParamsTest {
    /**
     * One analytics value shared by both builders, whose content is not checked.
     */
    private val analytics = OvpIxreNo(BrightcoveIxreNo("acc"), FirebaseIxreNo(isEnabled = true))

    @Test
    fun tokenAndManifestRequestsCarryTheirAuthUrlsAndAds() {
        val token = PlaybackWithTokenFullUrlBuilder(
            customControlsParams = CustomControlsParams(isShareable = true),
            layout = PlayerLayout.SKY_VOD_V2,
            accountId = "acc",
            videoReferenceId = "ref-1",
            videoTokenUrl = "http://127.0.0.1/auth/video/token",
            userToken = "user",
            oAuthToken = "oauth",
            proposition = "SPORTS",
            territory = "GB",
            authorization = "key",
            originatorHandle = "handle",
            playbackOrigin = "app",
            adsParams = null,
            ovpAnalytics = analytics,
        ).build()
        assertEquals(PlaybackType.PLAYBACK_WITH_TOKEN, token.playbackType)
        // The token builder uses videoTokenUrl as the auth URL and the video reference id as the
        // token id.
        assertEquals("http://127.0.0.1/auth/video/token", token.videoAuthRequestParams!!.authUrl)
        assertEquals("ref-1", token.videoAuthRequestParams!!.videoTokenId)
        // The builder sets the platform to "android" on its own, since no argument supplies it.
        assertEquals("android", token.videoAuthRequestParams!!.platform)
        assertEquals("handle", token.originatorHandle)
        // Passing null ads parameters gives a default AdsParams() rather than null.
        assertEquals(AdsParams(), token.adsParams)

        val manifest = PlaybackWithManifestFullUrlBuilder(
            accountId = "acc",
            customControlsParams = CustomControlsParams(),
            layout = PlayerLayout.SKY_VOD_V2,
            videoManifestUrl = "http://127.0.0.1/auth/video/manifest",
            videoReferenceId = "ref-2",
            userToken = null,
            oAuthToken = "oauth",
            proposition = "SPORTS",
            territory = "GB",
            authorization = "key",
            originatorHandle = "handle",
            adsParams = AdsParams("http://127.0.0.1/ads", enabled = true),
            ovpAnalytics = analytics,
        ).build()
        // This builder marks the request as HLS playback with authentication and uses
        // videoManifestUrl as the auth URL.
        assertEquals(PlaybackType.HLS_PLAYBACK_WITH_AUTHENTICATION, manifest.playbackType)
        assertEquals("http://127.0.0.1/auth/video/manifest", manifest.videoAuthRequestParams!!.authUrl)
        // The given AdsParams carries through with enabled set.
        assertEquals(true, manifest.adsParams.enabled)
        // The manifest builder leaves the originator handle empty even though "handle" is passed
        // in.
        assertEquals("", manifest.originatorHandle)
    }
}
