/*
 * Builds player PlaybackItems for a VideoDestination in two variants, one for authenticated HLS
 * playback and one for token playback. Both build methods run the same steps: custom controls, a
 * live or VOD type from isLive, an origin made from baseUrl plus a slash, a fresh access token,
 * the ad option and the cue metadata. The token variant also passes the authorization domain, a
 * provider chosen from the wp token, cueSettings and videoType. Consent and accessibility state
 * are read each time a request is built, and sessionId is used both as the stream id and as the
 * territory.
 */
package app.playback4

import android.os.Build
import app.auth.AuthSession
import app.drm.CustomControlsParams
import app.playback2.Provider2
import app.playback2.VideoAuthRequestParams
import ads.AdInfo
import cues.CueInfo
import cues.CueSettings
import consent.ConsentProvider
import app.video.FullScreenIconState
import player.PlaybackItem
import player.PlaybackRange
import com.welravel.digitalcontent.brightcoveplayer.datamodels.PlaybackType as PlaybackState
import player.SkyVideoType
import accessibility.AccessibilityProvider
import accessibility.AndroidAccessibilityProvider
import video.analytics.ConsentState
import video.analytics.VideoIxreNo
import video.analytics.VideoType
import destination.VideoDestination
import privacy.ConsentOption

class PlaybackRequestBuilder(
    private val consentProvider: ConsentProvider,
    private val accessibilityProvider: AccessibilityProvider,
    private val sessionId: String,
    private val deviceId: String,
    private val authProvider: AuthSession
) : PlaybackRequestFactory {
    private val isAndroid13 = Build.VERSION.SDK_INT == 33

    /**
     * Consent is read at call time, so a change in consent shows up in the next request. The
     * duration string is parsed as a Long: "125" gives 125, while "2:05" or an empty string gives
     * 0.
     */
    fun buildPlaybackMetadata(
        destination: VideoDestination,
        isLive: Boolean
    ): CueInfo {
        val metaData = VideoIxreNo(
            videoReferenceId = destination.videoReferenceId,
            contentTitle = destination.contentTitle,
            sendPageName = true,
            consentState = if (consentProvider.isOptedIn()) ConsentState.OPT_IN else ConsentState.OPT_OUT,
            videoType = if (isLive) VideoType.LIVE else VideoType.VOD,
            mediaLength = destination.duration.toLongOrNull() ?: 0L,
            pageNameGroup = destination.pageNameGroup,
            channelName = destination.channelName,
            pageName = destination.pageName,
            streamId = sessionId,
            deviceId = deviceId,
        )

       // The destination's authorizationDomain goes into the cue settings next to the metadata.
       return CueInfo(
            videoIxreNo = metaData,
            cueSettings = CueSettings(destination.authorizationDomain),
        )
    }

    /**
     * Accessibility is flagged only when three things hold: an ad tag is present, voice-over is
     * allowed (either bypassed or through an enabled consent option), and the screen reader is not
     * fully active.
     */
    fun buildAccessibilityOption(adTag: String, bypassChecks: Boolean): AdInfo {
        val isAdEnabled = adTag.isNotEmpty()
        val voiceOverEnabled = if (bypassChecks) true else {
            // Only ConsentOption entries count, and no entries at all means voice-over is not
            // allowed.
            val checkOptions = consentProvider.options.filterIsInstance<ConsentOption>()
            checkOptions.any() && checkOptions.any { it.isEnabled()}
        }
        return AdInfo(
            adContentUrl = adTag,
            isAccessibilityEnabled = isAdEnabled
                    && voiceOverEnabled
                    && (accessibilityProvider as AndroidAccessibilityProvider).let {
                    // The cast throws ClassCastException for any other AccessibilityProvider. This
                    // condition is false only when voice-over and touch exploration are both
                    // enabled.
                    !it.voiceOver.isEnabled || !it.voiceOver.isTouchExplorationEnabled
            }
        )
    }

    /**
     * Builds an authenticated HLS item whose auth request points at the manifest endpoint under
     * the destination's origin.
     */
    override fun buildHlsRequest(
        fullScreenIconState: FullScreenIconState,
        destination: VideoDestination,
        isLive: Boolean,
        bypassChecks: Boolean
    ): PlaybackItem {
        val brightCoveId = destination.accountId
        val customControlParams = CustomControlsParams(
            isShareable = true,
            shareUrl = destination.shareUrl,
            videoTitle = "",
            isFromStory = true,
            fullScreenIconState = fullScreenIconState,
            isHeadlineEnabled = true,
        )
        val videoType = if (isLive) SkyVideoType.SKY_LIVE else SkyVideoType.SKY_VOD_V2
        // A slash is always appended, so a baseUrl of "B" gives "B/", and a baseUrl that already
        // ends in "/" gives "B//".
        val origin = buildString {
            append(destination.baseUrl)
            append('/')
        }

        // A new access token is fetched for every request, so a built item carries the token that
        // was current when it was built.
        val oAuthToken = authProvider.getAccessToken()
        val adOption = buildAccessibilityOption(destination.adUrl, bypassChecks)
        val cueInfo = buildPlaybackMetadata(destination,isLive)
        val range = PlaybackRange()

        // The platform is fixed as "android", and the territory is filled from sessionId.
        val video = VideoAuthRequestParams(
            videoReferenceId = destination.videoReferenceId,
            authorizationKey = destination.authorization,
            proposition = destination.proposition,
            originatorHandle = destination.originatorHandle,
            platform = "android",
            territory = sessionId,
            videoAuthUrl = "".takeIf { it.isNotEmpty() }  ?: "${origin}auth/video/manifest",
            oAuthToken = oAuthToken,
        )

        // skyVideoType takes the enum's value rather than the enum itself.
        val playbackItem = PlaybackItem(
            brightCoveId = brightCoveId,
            customControlsParams = customControlParams,
            videoAuthType = PlaybackState.HLS_PLAYBACK_WITH_AUTHENTICATION,
            skyVideoType = videoType.value,
            videoAuthRequestParams = video,
            adOption = adOption,
            playbackRange = range,
            videoIxreNo = cueInfo,
        )
        return playbackItem
    }

    /**
     * Builds a token-playback item that matches the HLS one except for the endpoint, the
     * authorizationDomain, the provider, cueSettings and videoType.
     */
    override fun buildTokenRequest(
        fullScreenIconState: FullScreenIconState,
        destination: VideoDestination,
        isLive: Boolean,
        bypassChecks: Boolean
    ): PlaybackItem {
        val brightCoveId = destination.accountId
        val customControlParams = CustomControlsParams(
            isShareable = true,
            shareUrl = destination.shareUrl,
            videoTitle = "",
            isFromStory = true,
            fullScreenIconState = fullScreenIconState,
            isHeadlineEnabled = true,
        )
        val videoType = if (isLive) SkyVideoType.SKY_LIVE else SkyVideoType.SKY_VOD_V2
        val origin = buildString {
            append(destination.baseUrl)
            append('/')
        }

        val oAuthToken = authProvider.getAccessToken()
        val adOption = buildAccessibilityOption(destination.adUrl, bypassChecks)
        val cueInfo = buildPlaybackMetadata(destination,isLive)
        val range = PlaybackRange()

        // The provider is VIRGIN_MEDIA only when the wp token equals a fixed literal. Any other
        // value, including null, gives SKY.
        val video = VideoAuthRequestParams(
            videoReferenceId = destination.videoReferenceId,
            authorizationKey = destination.authorization,
            proposition = destination.proposition,
            originatorHandle = destination.originatorHandle,
            platform = "android",
            territory = sessionId,
            authorizationDomain = destination.authorizationDomain,
            videoAuthUrl = "".takeIf { it.isNotEmpty() } ?: "${origin}auth/video/token",
            oAuthToken = oAuthToken,
            provider = if (authProvider.getWpToken() == "DzbEJIBv") {
                Provider2.VIRGIN_MEDIA
            } else {
                Provider2.SKY
            }
        )

        // Unlike the HLS item, this one sets cueSettings from the originatorHandle and sets
        // videoType to an empty string.
        val playbackItem = PlaybackItem(
            brightCoveId = brightCoveId,
            customControlsParams = customControlParams,
            videoAuthType = PlaybackState.PLAYBACK_WITH_TOKEN,
            skyVideoType = videoType.value,
            videoAuthRequestParams = video,
            adOption = adOption,
            playbackRange = range,
            videoIxreNo = cueInfo,
            cueSettings = destination.originatorHandle,
            videoType = ""
        )
        return playbackItem
    }
}
