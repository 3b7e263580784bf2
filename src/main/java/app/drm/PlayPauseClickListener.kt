/*
 * Toggles playback on click: a playing view is paused, and any other state is started. On pause,
 * if Adobe tracking is enabled for the item, the presenter's shared trackedEvents list decides
 * whether the media tracker is told.
 */
package app.drm

import android.view.View
import app.controls.CustomControlsPresenter
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams as PlaybackItem
import com.adobe.marketing.mobile.MediaTracker
import com.brightcove.player.view.BaseVideoView

class PlayPauseClickListener(
    val baseVideoView: BaseVideoView,
    val presenter: CustomControlsPresenter,
    val inlineVideoPlayerParams: PlaybackItem
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (baseVideoView.isPlaying) {
            baseVideoView.pause()

            val adobeParams = inlineVideoPlayerParams.analytics.adobeParams
            val tracker = presenter.tracker
            if (adobeParams.isEnabled) {
                val trackedEvents = tracker.trackedEvents
                // The pause is reported only once until another event replaces it
                trackedEvents.removeIf { it != "trackVideoPaused" }
                // Once every other entry is cleared, only the pause marker can remain, so a second
                // pause in a row finds it and skips trackPause.
                if (!trackedEvents.contains("trackVideoPaused")) {
                    trackedEvents.add("trackVideoPaused")
                    (tracker.mediaTracker as MediaTracker).trackPause()
                }
            }

        } else {
            baseVideoView.start()
        }
    }
}
