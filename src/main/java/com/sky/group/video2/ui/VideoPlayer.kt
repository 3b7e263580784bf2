/*
 * Shows a video in Compose once an access token for the given auth details has arrived from the
 * view model. Until then, nothing is drawn. When the token is ready, a Brightcove ExoPlayer view
 * is created and set up: its event emitter, catalog, video listener, notification and controls are
 * prepared first. Only then is the video looked up by reference ID, with the token and any domain
 * headers attached. When the view leaves composition, its ExoPlayer is released.
 */
package com.sky.group.video2.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.brightcove.player.edge.Catalog
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.event.EventEmitterImpl
import com.brightcove.player.mediacontroller.BrightcoveMediaController
import com.brightcove.player.model.Video
import com.brightcove.player.network.HttpRequestConfig
import com.brightcove.player.playback.PlaybackNotification
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import com.google.android.exoplayer2.ExoPlayer
import com.sky.group.video2.R
import com.sky.group.video2.models.VideoAccount
import com.sky.group.video2.models.VideoAuth
import com.sky.group.video2.util.RequireVideo2OptIn
import org.koin.androidx.compose.koinViewModel

/**
 * Both headers carry the same authorizationDomain value and are sent only when that domain is
 * non-empty.
 */
const val DOMAIN_RESTRICTIONS_HEADER = "Referer"
const val DOMAIN_RESTRICTIONS_ORIGIN = "Origin"

@RequireVideo2OptIn
@Composable
internal fun VideoPlayer(
    videoAccount: VideoAccount,
    videoAuth: VideoAuth,
    modifier: Modifier = Modifier,
    viewModel: VideoPlayerViewModel = koinViewModel()
) {
    val videoToken = viewModel.accessToken.collectAsStateWithLifecycle()
    // Keyed on videoAuth, so the token is requested again only when videoAuth changes, not on
    // every recomposition.
    LaunchedEffect(videoAuth) {
        viewModel.getAccessToken(videoAuth)
    }

    // A null or empty token renders nothing; the view appears on the recomposition after a usable
    // token is emitted.
    if (!videoToken.value.isNullOrEmpty()) {
        // The factory runs once per view, so a later token change does not reconfigure an existing
        // player.
        AndroidView(
            factory = { context ->
                val brightcoveVideoView = BrightcoveExoPlayerVideoView(context)
                setupPlayer(brightcoveVideoView, videoAuth, videoAccount, videoToken.value)
                brightcoveVideoView
            },
            modifier = modifier,
            onRelease = { view ->
                (view.playback.player as ExoPlayer).release()
            }
        )
    }
}

fun setupPlayer(
    brightcoveVideoView: BrightcoveExoPlayerVideoView,
    videoAuth: VideoAuth,
    videoAccount: VideoAccount,
    videoToken: String?
) {
    // A null token skips all setup, leaving a bare view; the composable's guard means it normally
    // arrives non-null.
    if (videoToken != null) {
        // This must come before setupCatalog, because the catalog builder reads the view's event
        // emitter.
        brightcoveVideoView.eventEmitter = EventEmitterImpl()
        val catalog = setupCatalog(brightcoveVideoView, videoAccount.accountId, videoAccount.policyId)
        val videoListener = setupVideoListener(brightcoveVideoView)
        setupNotificationShade(brightcoveVideoView)
        setupVideoControls(brightcoveVideoView)
        // The lookup is issued last, so controls and notification settings are in place before
        // onVideo can add and start the video.
        catalog.findVideoByReferenceID(
            videoAuth.videoReferenceId,
            getHttpRequestConfig(videoAuth, videoToken),
            videoListener
        )
    }
}

fun setupCatalog(
    brightcoveVideoView: BrightcoveExoPlayerVideoView,
    accountId: String,
    policyId: String?
): Catalog {
    val builder = Catalog.Builder(brightcoveVideoView.eventEmitter, accountId)
    // With no policyId, the catalog is built from the account ID alone.
    if (policyId != null) {
        builder.setPolicy(policyId)
    }
    return builder.build()
}

fun setupVideoControls(brightcoveVideoView: BrightcoveExoPlayerVideoView) {
    val mediaController = BrightcoveMediaController(brightcoveVideoView, R.layout.sky_vod_media_controller_v2)

    brightcoveVideoView.setMediaController(mediaController)
}

fun setupNotificationShade(brightcoveVideoView: BrightcoveExoPlayerVideoView) {
    val notification = brightcoveVideoView.playback.notification
    val config = PlaybackNotification.Config(brightcoveVideoView.context)
    // Every entry of StreamType is passed, so the notification is enabled for all stream types.
    notification.config = config.setStreamTypes(*PlaybackNotification.StreamType.entries.toTypedArray())
}

fun setupVideoListener(brightcoveVideoView: BrightcoveExoPlayerVideoView): VideoListener {
    val videoListener: VideoListener = object : VideoListener() {
        // Runs when the catalog lookup succeeds; volume is set to zero right after start.
        override fun onVideo(video: Video) {
            brightcoveVideoView.add(video)
            brightcoveVideoView.start()
            // Playback starts muted
            (brightcoveVideoView.playback.player as ExoPlayer).volume = 0f
        }
    }
    return videoListener
}

fun getHttpRequestConfig(
    videoAuth: VideoAuth,
    videoToken: String,
    requestConfig: HttpRequestConfig.Builder = HttpRequestConfig.Builder()
) : HttpRequestConfig {
    // For example, an empty authorizationDomain yields a config carrying only the token, with no
    // Referer or Origin header.
    requestConfig.setBrightcoveAuthorizationToken(videoToken)
    if (videoAuth.authorizationDomain.isNotEmpty()) {
        requestConfig.addRequestHeader(
            DOMAIN_RESTRICTIONS_HEADER,
            videoAuth.authorizationDomain
        )
        requestConfig.addRequestHeader(
            DOMAIN_RESTRICTIONS_ORIGIN,
            videoAuth.authorizationDomain
        )
    }
    return requestConfig.build()
}
