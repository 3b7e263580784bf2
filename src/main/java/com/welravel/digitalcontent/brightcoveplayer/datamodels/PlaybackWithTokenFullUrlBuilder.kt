/*
 * Maps a token endpoint URL, user and OAuth tokens and request context onto a VideoParams for
 * token playback, defaulting to PLAYBACK_WITH_TOKEN. videoReferenceId and authorizationDomain
 * default to empty strings and version defaults to 1, so callers may omit them.
 */
package com.welravel.digitalcontent.brightcoveplayer.datamodels

import com.welravel.digitalcontent.brightcoveplayer.ads.AdsParams
import com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels.OvpIxreNo
import app.drm.CustomControlsParams
import com.welravel.digitalcontent.videoauth.models.VideoAuthRequestParams

/**
 * Builds [VideoParams]
 *
 */
class PlaybackWithTokenFullUrlBuilder(
    val customControlsParams: CustomControlsParams,
    val layout: PlayerLayout,
    val accountId: String,
    val videoReferenceId: String = "",
    val videoTokenUrl: String,
    val userToken: String?,
    val oAuthToken: String?,
    val proposition: String,
    val territory: String,
    val authorization: String,
    val originatorHandle: String,
    val playbackOrigin: String,
    val adsParams: AdsParams?,
    val pipParams: PipParams = PipParams(),
    val authorizationDomain: String = "",
    val playbackType: PlaybackType = PlaybackType.PLAYBACK_WITH_TOKEN,
    val ovpAnalytics: OvpIxreNo,
    val version: Int = 1
) {

    /**
     * videoTokenUrl becomes authUrl, with platform fixed to "android". originatorHandle is written
     * twice, once into the auth request and once onto VideoParams next to playbackOrigin. A null
     * adsParams falls back to a default AdsParams. PipPlayParams is not passed, so VideoParams
     * keeps its own default.
     */
    fun build() = VideoParams(
        accountId = accountId,
        customControlsParams = customControlsParams,
        videoAuthRequestParams = VideoAuthRequestParams(
            proposition = proposition,
            platform = "android",
            territory = territory,
            videoTokenId = videoReferenceId,
            authorization = authorization,
            authorizationDomain = authorizationDomain,
            userToken = userToken,
            oAuthToken = oAuthToken,
            originatorHandle = originatorHandle,
            version = version,
            authUrl = videoTokenUrl
        ),
        playbackType = playbackType,
        layoutResId = layout.controlsLayoutResId,
        adsParams = adsParams ?: AdsParams(),
        pipParams = pipParams,
        originatorHandle = originatorHandle,
        playbackOrigin = playbackOrigin,
        ovpAnalytics = ovpAnalytics
    )
}
