package com.welravel.features.videoexperience

import android.view.View
import com.welravel.features.videoexperience.model.Watchable

/** One kind of player the video-experience holder can show: its view and the calls the holder makes on it. */
interface PlayerInterface {
    val playerView: View

    fun play(watchable: Watchable)

    fun stop()

    fun pause()

    fun resume()

    fun destroy()

    fun release()

    fun setFullScreen(fullScreen: Boolean)

    fun onEnterFullScreen()

    fun onExitFullScreen()

    fun setFullScreenClickListener(listener: () -> Unit)

    fun addCallbacks(callbacks: PlayerCallbacks)
}

/** What a player reports back to the screen. */
interface PlayerCallbacks {
    fun onVideoCompleted(completed: Boolean)

    fun onPlaybackStarted()

    fun onPlaybackStopped()
}
