/*
 * Each playback stage arrives as its own call with the item's VideoParams, so a handler can tell
 * which video it concerns, while raw SDK events and the attached view come through separate calls.
 */
package playerview

import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import com.welravel.digitalcontent.brightcoveplayer.inline.SkyBrightcoveVideoView
import playback.PlayerEvent

/** The inline player's callbacks: the item's playback lifecycle, raw player events and the view. */
interface PlayerEventListener {
    fun onVideoBuffer(videoParams: VideoParams)
    fun onVideoComplete(videoParams: VideoParams)
    fun onPlayerEvent(event: PlayerEvent)
    fun onVideoEnd(videoParams: VideoParams)
    fun onFullscreenRequested(videoParams: VideoParams)
    fun onVideoError(videoParams: VideoParams)
    fun onVideoStop(videoParams: VideoParams)
    fun onVideoStart(videoParams: VideoParams)
    fun onVideoPlay(videoParams: VideoParams)
    /**
     * The view may be null, so implementers must handle a call without one.
     */
    fun onViewAttached(videoView: SkyBrightcoveVideoView?)
}
