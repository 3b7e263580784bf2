/*
 * Holds the inputs for playing a video from a URI and maps them onto a VideoParams in build(). The
 * PlayerLayout is reduced to its controlsLayoutResId. Playback type defaults to
 * OFFLINE_PLAYBACK_FROM_ASSET, and the picture-in-picture settings default to a fresh PipParams
 * and PipPlayParams.
 */
package com.welravel.digitalcontent.brightcoveplayer.datamodels

import com.welravel.digitalcontent.brightcoveplayer.ads.AdsParams
import com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels.OvpIxreNo
import app.drm.CustomControlsParams
import com.welravel.digitalcontent.brightcoveplayer.controls.pictureInPicture.PipPlayParams

/**
 * Builds [VideoParams]
 *
 */
class LocalPlayBack(
    val accountId: String,
    val videoUri: String,
    val customControlsParams: CustomControlsParams,
    val layout: PlayerLayout,
    val pipParams: PipParams = PipParams(),
    val pipPlayParams: PipPlayParams = PipPlayParams(),
    val playbackType: PlaybackType = PlaybackType.OFFLINE_PLAYBACK_FROM_ASSET,
    val ovpAnalytics: OvpIxreNo,
    val adsRulesUrl: String,
    val areAdsEnabled: Boolean
) {

    /**
     * AdsParams is always built from adsRulesUrl and areAdsEnabled, so VideoParams receives the
     * rules URL even when the flag is false.
     */
    fun build() = VideoParams(
        accountId = accountId,
        customControlsParams = customControlsParams,
        videoUri = videoUri,
        playbackType = playbackType,
        layoutResId = layout.controlsLayoutResId,
        adsParams = AdsParams(adsRulesUrl, areAdsEnabled),
        pipParams = pipParams,
        pipPlayParams = pipPlayParams,
        ovpAnalytics = ovpAnalytics
    )
}
