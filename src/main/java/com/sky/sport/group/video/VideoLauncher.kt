/*
 * Launch contract for video playback by manifest or by token, with parameter builders and a
 * decision on whether to show ads.
 */
package com.sky.sport.group.video

import android.content.Context

import com.welravel.digitalcontent.brightcoveplayer.datamodels.EmptyVideoParams
import app.video.FullScreenIconState as FullscreenIconState
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams

interface VideoLauncher {
    /**
     * Implementers that don't override this get empty parameters built from EmptyVideoParams,
     * whatever the arguments.
     */
    fun getVideoWithManifestParams(
        videoData: VideoData,
        fullscreenIconState: FullscreenIconState,
        shouldOverrideCloseButtonBehaviour: Boolean,
        allowNonPersonalisedAds: Boolean
    ): VideoParams = EmptyVideoParams().build()

    fun getVideoWithTokenParams(
        videoData: VideoData,
        fullscreenIconState: FullscreenIconState,
        shouldOverrideCloseButtonBehaviour: Boolean,
        allowNonPersonalisedAds: Boolean
    ): VideoParams = EmptyVideoParams().build()

    /**
     * Decides whether ads are shown, given whether non-personalised ads are allowed.
     */
    fun showAds(allowNonPersonalisedAds: Boolean): Boolean

    /**
     * isLive defaults to false, so callers must pass true for live streams.
     */
    fun playWithManifest(
        context: Context,
        videoData: VideoData,
        isLive: Boolean = false,
        allowNonPersonalisedAds: Boolean
    )

    fun playWithToken(
        context: Context,
        videoData: VideoData,
        isLive: Boolean = false,
        allowNonPersonalisedAds: Boolean
    )
}
