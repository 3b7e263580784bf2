/*
 * Gathers a manifest URL, a reference id, user and OAuth tokens and request context, and folds
 * them into a VideoParams whose VideoAuthRequestParams carries the authentication request.
 * Playback type defaults to HLS_PLAYBACK_WITH_AUTHENTICATION. Unlike the token builder,
 * originatorHandle goes only into the auth request, and neither playbackOrigin nor a version is
 * passed.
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
class PlaybackWithManifestFullUrlBuilder(
    val accountId: String,
    val customControlsParams: CustomControlsParams,
    val layout: PlayerLayout,
    val videoManifestUrl: String,
    val videoReferenceId: String,
    val userToken: String?,
    val oAuthToken: String?,
    val proposition: String,
    val territory: String,
    val authorization: String,
    val originatorHandle: String,
    val adsParams: AdsParams?,
    val pipParams: PipParams = PipParams(),
    val playbackType: PlaybackType = PlaybackType.HLS_PLAYBACK_WITH_AUTHENTICATION,
    val ovpAnalytics: OvpIxreNo
) {

    /**
     * videoManifestUrl becomes authUrl and videoReferenceId becomes videoTokenId, with platform
     * fixed to "android". A null adsParams is replaced by a default AdsParams, so VideoParams
     * never gets null ads settings from this builder.
     */
    fun build() = VideoParams(
        accountId = accountId,
        customControlsParams = customControlsParams,
        videoAuthRequestParams = VideoAuthRequestParams(
            authUrl = videoManifestUrl,
            proposition = proposition,
            platform = "android",
            territory = territory,
            videoTokenId = videoReferenceId,
            authorization = authorization,
            userToken = userToken,
            oAuthToken = oAuthToken,
            originatorHandle = originatorHandle
        ),
        playbackType = playbackType,
        layoutResId = layout.controlsLayoutResId,
        adsParams = adsParams ?: AdsParams(),
        pipParams = pipParams,
        ovpAnalytics = ovpAnalytics
    )
}
