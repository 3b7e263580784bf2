package com.welravel.digitalcontent.brightcoveplayer.datamodels

import com.welravel.digitalcontent.brightcoveplayer.ads.AdsParams
import com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels.OvpIxreNo
import com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels.VideoAnalyticsParams
import app.drm.CustomControlsParams
import com.welravel.digitalcontent.brightcoveplayer.controls.pictureInPicture.PipPlayParams
import com.welravel.digitalcontent.videoauth.models.VideoAuthRequestParams

/**
 * Everything the Brightcove player needs to play one video: where it comes from (a uri, or an auth
 * request for a manifest or token), how it is played, the controls layout, ads, PiP and analytics, and
 * whether the inline view starts it as soon as it is added; metadata names the video in the catalog and
 * policyKey is the catalog policy used when no token is.
 */
data class VideoParams(
    val accountId: String,
    val customControlsParams: CustomControlsParams,
    val videoUri: String = "",
    val videoAuthRequestParams: VideoAuthRequestParams? = null,
    val playbackType: PlaybackType,
    val layoutResId: Int,
    val adsParams: AdsParams = AdsParams(),
    val pipParams: PipParams = PipParams(),
    val pipPlayParams: PipPlayParams = PipPlayParams(),
    val originatorHandle: String = "",
    val playbackOrigin: String = "",
    val ovpAnalytics: OvpIxreNo,
    val autoPlay: Boolean = true,
    val analytics: VideoAnalyticsParams = VideoAnalyticsParams(),
    val pipDimensions: PipDimensions = PipDimensions(),
    val metadata: VideoMetadata = VideoMetadata(),
    val policyKey: String = "",
)
