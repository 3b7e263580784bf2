// Stand-in for the Brightcove Player SDK's video source interface (scrambled, not served on Maven),
// which app/core/FlagReader.kt implements: loads a video for its parameters.
package playback

import com.brightcove.player.event.EventEmitter
import reactive.SingleTask
import video.VideoParams

interface VideoSource {
    fun loadVideo(emitter: EventEmitter?, videoParams: VideoParams): SingleTask
}
