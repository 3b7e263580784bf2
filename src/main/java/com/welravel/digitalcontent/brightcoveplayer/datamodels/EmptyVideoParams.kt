/*
 * Produces a VideoParams with an empty accountId, default CustomControlsParams,
 * PLAYBACK_WITHOUT_TOKEN playback, the SKY_VOD_V2 controls layout and FirebaseIxreNo disabled.
 */
package com.welravel.digitalcontent.brightcoveplayer.datamodels

import com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels.BrightcoveIxreNo
import com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels.FirebaseIxreNo
import com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels.OvpIxreNo
import app.drm.CustomControlsParams

/**
 * Empty [VideoParams] helper class.
 */
class EmptyVideoParams {
    /**
     * Each call constructs a new VideoParams, and every field not passed here takes the default
     * that VideoParams declares.
     */
    fun build() = VideoParams(
        accountId = "",
        customControlsParams = CustomControlsParams(),
        playbackType = PlaybackType.PLAYBACK_WITHOUT_TOKEN,
        layoutResId = PlayerLayout.SKY_VOD_V2.controlsLayoutResId,
        ovpAnalytics = OvpIxreNo(
            brightcoveIxreNo = BrightcoveIxreNo(""),
            firebaseIxreNo = FirebaseIxreNo(isEnabled = false)
        )
    )
}
