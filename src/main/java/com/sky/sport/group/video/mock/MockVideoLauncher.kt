/*
 * Launcher that plays nothing: both play methods return Unit, ads are never shown, and the
 * parameter builders keep the interface's empty defaults.
 */
package com.sky.sport.group.video.mock

import android.content.Context

import com.sky.sport.group.video.VideoData
import com.sky.sport.group.video.VideoLauncher

class MockVideoLauncher : VideoLauncher {
    override fun playWithManifest(
        context: Context,
        videoData: VideoData,
        isLive: Boolean,
        allowNonPersonalisedAds: Boolean
    ) = Unit

    override fun playWithToken(
        context: Context,
        videoData: VideoData,
        isLive: Boolean,
        allowNonPersonalisedAds: Boolean
    ) = Unit

    /**
     * Ignores allowNonPersonalisedAds and always reports no ads.
     */
    override fun showAds(allowNonPersonalisedAds: Boolean) = false
}
