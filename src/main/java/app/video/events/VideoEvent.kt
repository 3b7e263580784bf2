package app.video.events

import app.video.TrackingEvent
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import java.util.concurrent.CopyOnWriteArrayList

/** One inline-player event and the video it happened to. */
data class VideoEvent(val event: TrackingEvent, val videoParams: VideoParams)

/** The inline player's in-process event bus: each post goes, in order, to every subscriber at that moment. */
class VideoEventBus {
    private val subscribers = CopyOnWriteArrayList<(VideoEvent) -> Unit>()

    fun subscribe(subscriber: (VideoEvent) -> Unit) { subscribers.add(subscriber) }

    fun unsubscribe(subscriber: (VideoEvent) -> Unit) { subscribers.remove(subscriber) }

    fun post(event: VideoEvent) { subscribers.forEach { it(event) } }
}

val videoEventBus = VideoEventBus()
