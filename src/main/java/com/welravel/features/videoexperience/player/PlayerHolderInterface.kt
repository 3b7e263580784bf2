/*
 * A card's id and platform become a stream url, which is loaded into the ExoPlayer as a MediaItem.
 * The player's listener turns playing and ended states into PlayerCallbacks calls. Pause, resume
 * and destroy act only on a player that exists, so they do nothing before the first play. After
 * release, the next play builds a fresh player.
 */
package com.welravel.features.videoexperience.player

import android.app.Activity
import android.view.SurfaceView
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.core.ui.VideoUrlProvider
import com.welravel.features.videoexperience.PlayerCallbacks
import com.welravel.features.videoexperience.PlayerInterface
import com.welravel.features.videoexperience.model.VideoCard
import com.welravel.features.videoexperience.model.Watchable
import com.welravel.features.videoexperience.ui.PlayerHolder
import com.welravel.sportnews.vodplayercore.VideoPlatformResolver

/**
 * Plays the list's stream videos (those not on Brightcove) with media3 on a surface inside the
 * floating [holderView]: the stream address comes from [videoUrlProvider]; the player is made on first
 * play and let go on release.
 */
class PlayerHolderInterface(
    private val holderView: PlayerHolder,
    private val videoUrlProvider: VideoUrlProvider,
    private val activity: Activity,
    val videoAttributesPlatformResolver: VideoPlatformResolver,
) : PlayerInterface {

    private val surface = SurfaceView(activity)
    private var player: ExoPlayer? = null
    private val callbacks = mutableListOf<PlayerCallbacks>()
    private var fullScreen = false

    override val playerView: View get() = surface

    /**
     * The player is built once and kept in the field, so the surface and listener are attached
     * once per player.
     */
    private fun player(): ExoPlayer = player ?: ExoPlayer.Builder(activity).build().also { exo ->
        exo.setVideoSurfaceView(surface)
        exo.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // This fires on every change into playing, so resuming after a pause reports
                // onPlaybackStarted again.
                if (isPlaying) callbacks.toList().forEach { it.onPlaybackStarted() }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) {
                    callbacks.toList().forEach { it.onVideoCompleted(true) }
                }
            }
        })
        player = exo
    }

    override fun play(watchable: Watchable) {
        // Any Watchable other than VideoCard throws ClassCastException here.
        val card = watchable as VideoCard
        val exo = player()
        // setMediaItem replaces whatever was loaded, and prepare must run so that play has media
        // to load.
        exo.setMediaItem(MediaItem.fromUri(videoUrlProvider.videoUrl(card.videoId, card.platform)))
        exo.prepare()
        exo.play()
    }

    override fun stop() {
        // Callbacks get onPlaybackStopped even when no player was ever made.
        player?.stop()
        callbacks.toList().forEach { it.onPlaybackStopped() }
    }

    override fun pause() {
        player?.pause()
    }

    override fun resume() {
        player?.play()
    }

    override fun destroy() {
        player?.stop()
        // The player is kept for reuse but emptied, so a resume afterwards has no media to play.
        player?.clearMediaItems()
    }

    override fun release() {
        player?.release()
        // Nulling the field makes the next play build a new player with a new listener.
        player = null
        callbacks.clear()
    }

    override fun setFullScreen(fullScreen: Boolean) {
        this.fullScreen = fullScreen
        holderView.keepScreenOn = fullScreen
    }

    override fun onEnterFullScreen() = Unit

    override fun onExitFullScreen() = Unit

    override fun setFullScreenClickListener(listener: () -> Unit) {
        surface.setOnClickListener { listener() }
    }

    override fun addCallbacks(callbacks: PlayerCallbacks) {
        this.callbacks.add(callbacks)
    }
}
