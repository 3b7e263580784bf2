package com.welravel.features.videoexperience.brightcove

import android.app.Activity
import android.view.WindowManager
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import com.welravel.digitalcontent.brightcoveplayer.events.InvalidTokenEvent
import com.welravel.digitalcontent.brightcoveplayer.events.PlayerEventBus
import com.welravel.digitalcontent.brightcoveplayer.inline.SkyBrightcoveVideoView

/**
 * The screen's side of the Brightcove view: a refused token is posted as [InvalidTokenEvent], and the
 * screen stays on while a video plays.
 */
class BrightcoveEventListener(val activity: Activity) : SkyBrightcoveVideoView.PlayerStateListener() {
    override fun handleAuthError(item: VideoParams) {
        super.handleAuthError(item)
        PlayerEventBus.post(InvalidTokenEvent())
    }

    fun onPlaying(playing: Boolean) {
        if (playing) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
