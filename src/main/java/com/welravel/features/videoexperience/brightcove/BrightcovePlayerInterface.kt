/*
 * Each play builds a minimal VideoParams for the view, then queues the card's video and starts it.
 * The view's emitter passes start and completion to every registered PlayerCallbacks.
 * eventListener keeps the screen-on flag in step with play, stop, completion and destroy.
 * Callbacks added after an event do not receive it.
 */
package com.welravel.features.videoexperience.brightcove

import android.view.View
import com.brightcove.player.event.EventEmitterImpl
import com.brightcove.player.model.Video
import com.welravel.digitalcontent.brightcoveplayer.datamodels.EmptyVideoParams
import com.welravel.digitalcontent.brightcoveplayer.inline.SkyBrightcoveVideoView
import com.welravel.features.videoexperience.PlayerCallbacks
import com.welravel.features.videoexperience.PlayerInterface
import com.welravel.features.videoexperience.model.VideoCard
import com.welravel.features.videoexperience.model.Watchable
import com.welravel.sportnews.vodplayercore.VideoPlatformResolver
import io.reactivex.Scheduler

/**
 * Plays the list's Brightcove videos in the inline Brightcove view: the video's account comes from its
 * platform, the view's "didPlay" and "completed" events
 * start and end it. [schedulerProvider] is where player work is observed.
 */
class BrightcovePlayerInterface(
    private val eventListener: BrightcoveEventListener,
    val schedulerProvider: Scheduler,
    private val videoAttributesPlatformResolver: VideoPlatformResolver,
) : PlayerInterface {

    /**
     * Setting playerState to eventListener sends the view's auth errors to handleAuthError, which
     * posts InvalidTokenEvent.
     */
    private val view = SkyBrightcoveVideoView(eventListener.activity, null).also { it.playerState = eventListener }
    private val callbacks = mutableListOf<PlayerCallbacks>()
    private var fullScreenClickListener: () -> Unit = {}
    var isFullScreen = false
        private set

    override val playerView: View get() = view

    init {
        // Uses the view's own emitter when it has one, or else installs a new one, so the
        // listeners below sit on the emitter the view uses.
        val emitter = view.videoView.eventEmitter ?: EventEmitterImpl().also { view.videoView.eventEmitter = it }
        // The view reports its own start ("didPlay") and end ("completed").
        emitter.on("didPlay") { callbacks.toList().forEach { it.onPlaybackStarted() } }
        emitter.on("completed") { finish(true) }
    }

    override fun play(watchable: Watchable) {
        val card = watchable as VideoCard
        // Only accountId and videoUri differ from the empty defaults, and videoUri carries the
        // card's id.
        view.loadItem(
            EmptyVideoParams().build().copy(
                accountId = videoAttributesPlatformResolver.accountId(card.platform),
                videoUri = card.videoId,
            )
        )
        view.videoView.clear()
        view.videoView.add(Video(card.videoId, card.videoId))
        view.videoView.start()
        // The screen is kept on as soon as play is asked, before didPlay arrives.
        eventListener.onPlaying(true)
    }

    private fun finish(completed: Boolean) {
        eventListener.onPlaying(false)
        callbacks.toList().forEach { it.onVideoCompleted(completed) }
    }

    /**
     * Stop pauses without clearing, so a later resume can start the same video again.
     */
    override fun stop() {
        view.videoView.pause()
        eventListener.onPlaying(false)
        callbacks.toList().forEach { it.onPlaybackStopped() }
    }

    override fun pause() {
        view.videoView.pause()
    }

    override fun resume() {
        if (view.videoView.currentVideo != null) view.videoView.start()
    }

    override fun destroy() {
        view.videoView.pause()
        view.videoView.clear()
        eventListener.onPlaying(false)
    }

    /**
     * Only the callbacks are dropped, and the view keeps its emitter listeners, so later didPlay
     * events reach no one.
     */
    override fun release() {
        callbacks.clear()
    }

    override fun setFullScreen(fullScreen: Boolean) {
        isFullScreen = fullScreen
    }

    override fun onEnterFullScreen() = Unit

    override fun onExitFullScreen() = Unit

    override fun setFullScreenClickListener(listener: () -> Unit) {
        fullScreenClickListener = listener
        // Each click calls the field, so a listener set by a later call replaces the earlier one.
        view.setOnClickListener { fullScreenClickListener() }
    }

    override fun addCallbacks(callbacks: PlayerCallbacks) {
        this.callbacks.add(callbacks)
    }
}
